package com.vivo.unionsdk.cmd;

/** Tells the service this client is bound again after a drop. */
public class ClientReconnectRemoteCommand extends BaseCommand {
}
