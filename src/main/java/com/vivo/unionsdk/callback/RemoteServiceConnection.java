package com.vivo.unionsdk.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.game.ads.StringDecryptor;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.account.AccountDetail;
import com.vivo.sdkplugin.account.AccountRegistry;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;

class RemoteServiceConnection implements ServiceConnection {
   final ServiceClient host;

   RemoteServiceConnection(ServiceClient host) {
      this.host = host;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      this.host.aidlService = ExecuteServiceAIDL.Stub.asInterface(binder);

      try {
         // Service versions below 600 register callbacks; newer ones register the client stub
         if(this.host.version < 600) {
            this.host.aidlService.registerCallBack(this.host.context.getPackageName(), this.host.accountCallback, this.host.payCallback, this.host.context.getResources().getConfiguration().orientation, this.host.singlePayCallback);
         } else {
            this.host.aidlService.registerClient(this.host.clientStub, this.host.context.getPackageName(), this.host.appId, this.host.mode, 2120);
            this.host.aidlService.registerProcessDeath(new Binder(), this.host.context.getPackageName());
         }
      } catch (RemoteException e) {
         Logger.error(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + this.host.activityLaunched + StringDecryptor.decrypt("", "") + this.host.retryCount);
         this.host.bindWithRetry();
         e.printStackTrace();
         return;
      }

      Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + this.host.reconnecting);
      if(!this.host.reconnecting) {
         this.host.listener.onStateChanged(0);
      } else {
         CommandClient.getInstance().sendCommandToServer(this.host.context.getPackageName(), new ClientReconnectRemoteCommand());
         AccountDetail detail = AccountRegistry.getInstance().findByPackage(this.host.context.getPackageName());
         if(detail != null) {
            Logger.debug(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + detail.toString());
            RestoreLoginStateCommand command = new RestoreLoginStateCommand();
            command.setAccountParams(detail);
            if(detail.hasParentKey()) {
               AccountDetail parentDetail = AccountRegistry.getInstance().findByKey(detail.getParentKey());
               if(parentDetail != null) {
                  Logger.debug(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + parentDetail.toString());
                  command.addParentParam(parentDetail);
               }
            }

            CommandClient.getInstance().sendCommandToServer(this.host.context.getPackageName(), command);
         }

         if(this.host.pendingCommand != null) {
            CommandClient.getInstance().sendCommandToServer(this.host.context.getPackageName(), this.host.pendingCommand);
         }
      }

      this.host.reconnecting = false;
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + name);
      this.host.aidlService = null;
      this.host.reconnecting = true;
      SdkManager.getInstance().onDisconnected();
   }
}
