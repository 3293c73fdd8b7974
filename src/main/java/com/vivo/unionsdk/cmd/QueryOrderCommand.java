package com.vivo.unionsdk.cmd;

/** Asks the service for an order's state; the answer comes back under the same name. */
public class QueryOrderCommand extends BaseCommand {
}
