/*
 * Each broadcast fetches two counters from the server, one for notifications and one for
 * announcements, and posts each result on the default EventBus for the badges. The two requests
 * run independently and asynchronously, so their events may arrive in either order. A successful
 * response posts its body. An HTTP 401 cancels scheduled notifications instead of posting. Any
 * other error, or a network failure, posts a null count.
 */
package com.jallerio.presention.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallerio.MyApplication;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.interactors.events.CountEvent;
import com.jallerio.domain.interactors.events.IntegerEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsReceiver extends BroadcastReceiver {
  /**
   * Set on each onReceive and read later by the asynchronous callbacks, which use it to cancel
   * notifications on a 401.
   */
  private Context context;

  @Override
  public void onReceive(Context context, Intent intent){
    this.context = context;
    fetchNotificationsCount();
    fetchAnnouncementsCount();
  }

  private void fetchNotificationsCount(){
    // Without cached user info there are no role or school ids, so no request is made and no event
    // is posted.
    if (SessionManager.getCachedUserInfo() == null){
      return;
    }

    RetrofitProvider.getInstance(MyApplication.getAppContext()).getPrimaryController()
        .getNotificationsCounter("ExampleTrainee", SessionManager.getInstance().getAuthorizationHeader(),
            SessionManager.getCachedUserInfo().roleId,
            SessionManager.getCachedUserInfo().schoolId)
        .enqueue(new Callback<Integer>(){
          @Override
          public void onResponse(Call<Integer> call, Response<Integer> response){
            if (response.isSuccessful()){
              // The body itself may be null, and NotificationsActivity's handlers ignore a null
              // count.
              Integer data = response.body();
              EventBus.getDefault().post(new CountEvent(data));
            }else{
              // A 401 stops scheduled notification work instead of posting an event, so the badges
              // keep their last value.
              if (response.code() == 401){
                BaseActivity.cancelNotifications(context);
              }else{
                EventBus.getDefault().post(new CountEvent(null));
              }
            }
          }

          @Override
          public void onFailure(Call<Integer> call, Throwable t){
            EventBus.getDefault().post(new CountEvent(null));
          }
        });
  }

  private void fetchAnnouncementsCount(){
    // Uses the same guard and response handling as the notifications count, but posts IntegerEvent
    // instead of CountEvent.
    if (SessionManager.getCachedUserInfo() == null){
      return;
    }

    RetrofitProvider.getInstance(MyApplication.getAppContext()).getPrimaryController()
        .getAnnouncementsCounter("ExampleTrainee", SessionManager.getInstance().getAuthorizationHeader(),
            SessionManager.getCachedUserInfo().roleId,
            SessionManager.getCachedUserInfo().schoolId)
        .enqueue(new Callback<Integer>(){
          @Override
          public void onResponse(Call<Integer> call, Response<Integer> response){
            if (response.isSuccessful()) {
              Integer data = response.body();
              EventBus.getDefault().post(new IntegerEvent(data));
            }else{
              if (response.code() == 401){
                BaseActivity.cancelNotifications(context);
              }else{
                EventBus.getDefault().post(new IntegerEvent(null));
              }
            }
          }

          @Override
          public void onFailure(Call<Integer> call, Throwable t){
            EventBus.getDefault().post(new IntegerEvent(null));
          }
        });
  }
}
