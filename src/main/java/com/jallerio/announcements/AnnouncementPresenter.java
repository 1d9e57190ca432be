/*
 * Fetches announcements, the unseen-announcement count and a mark-all-seen action from the primary
 * Retrofit controller, and routes each result to an AnnouncementView. Each public method shows
 * loading and builds a call from the session's authorization header and the cached user's role and
 * school ids. It stores the call in its own field and enqueues it with a dedicated callback class.
 * Each callback hides loading, then shows data on success, calls onUnauthorized on 401, or shows a
 * snackbar whose retry listener reissues the same request with the captured arguments. onDestroy
 * cancels whatever calls the fields still hold.
 */
package com.jallerio.announcements;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.interactors.events.IntegerEvent;
import com.jallerio.domain.models.announcement.AnnouncementItem;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.util.ServerConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementPresenter implements RequestPresenter {

    /**
     * There is one field per request kind, and a new load of that kind overwrites it. onDestroy
     * can therefore cancel only the most recent call of each kind, and an earlier call still
     * delivers to its own callback.
     */
    private Call<ArrayList<AnnouncementItem>> announcementsCall;
    private Call<Boolean> markSeenCall;
    private Call<Integer> counterCall;
    private Call<ArrayList<AnnouncementItem>> latestCall;

    /**
     * Requests one page of announcements. AnnouncementListCallback keeps the page number, so a
     * retry asks for the same page again.
     */
    public void loadAnnouncements(Context context, int page, AnnouncementView announcementView) {
        announcementView.showLoading();
        // SessionManager.getCachedUserInfo() is dereferenced directly, so the cached user info
        // must be set before any load method runs.
        announcementsCall = RetrofitProvider.getInstance(context).getPrimaryController().getAnnouncements(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                page,
                ServerConfig.maxCachedFiles);
        announcementsCall.enqueue(new AnnouncementListCallback(this, announcementView, context, page));
    }

    /**
     * Requests the unseen count. The callback hands the body to showUnseenCount only when the
     * status is exactly 200.
     */
    public void loadAnnouncementCounter(Context context, AnnouncementView announcementView) {
        announcementView.showLoading();
        counterCall = RetrofitProvider.getInstance(context).getPrimaryController().getAnnouncementsCounter(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId);
        counterCall.enqueue(new AnnouncementCounterCallback(this, announcementView, context));
    }

    /**
     * Sends the same getAnnouncements request with the same arguments as loadAnnouncements, but
     * stores it in latestCall and handles it with LatestAnnouncementsCallback. Both requests can
     * be in flight at once and are cancelled separately.
     */
    public void loadLatestAnnouncements(Context context, int page, AnnouncementView announcementView) {
        announcementView.showLoading();
        latestCall = RetrofitProvider.getInstance(context).getPrimaryController().getAnnouncements(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                page,
                ServerConfig.maxCachedFiles);
        latestCall.enqueue(new LatestAnnouncementsCallback(this, announcementView, context, page));
    }

    /**
     * Asks the server to mark every announcement seen. On status 200 the Boolean body goes to
     * showAllSeenResult.
     */
    public void markAllAnnouncementsSeen(Context context, AnnouncementView announcementView) {
        announcementView.showLoading();
        markSeenCall = RetrofitProvider.getInstance(context).getPrimaryController().setAllAnnouncementsToBeSeen(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId);
        markSeenCall.enqueue(new MarkSeenCallback(this, announcementView, context));
    }

    /**
     * The announcements, counter, mark-seen and latest-announcements calls are cancelled here.
     */
    @Override
    public void onDestroy() {
        // Each field stays null until its load method has run at least once, hence the checks.
        if (announcementsCall != null) {
            announcementsCall.cancel();
        }
        if (counterCall != null) {
            counterCall.cancel();
        }
        if (markSeenCall != null) {
            markSeenCall.cancel();
        }
        if (latestCall != null) {
            latestCall.cancel();
        }
    }

    /**
     * Handles the counter response. On a network failure it shows a connection-error snackbar and
     * also posts an IntegerEvent holding null on the default EventBus, so subscribers hear of the
     * failed request even though no count arrived.
     */
    class AnnouncementCounterCallback implements Callback<Integer> {

        final AnnouncementPresenter presenter;
        final AnnouncementView view;
        final Context context;

        AnnouncementCounterCallback(AnnouncementPresenter presenter, AnnouncementView view, Context context) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
        }

        @Override
        public void onFailure(Call<Integer> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new CounterConnectionRetryListener(this));
            EventBus.getDefault().post(new IntegerEvent(null));
        }

        @Override
        public void onResponse(Call<Integer> call, Response<Integer> response) {
            view.hideLoading();

            // Only exactly 200 counts as success here. Any other 2xx status falls through to the
            // general-error snackbar with a retry.
            if (response.code() == 200) {
                view.showUnseenCount(response.body());
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                view.showSnackbar(context.getString(R.string.msg_general_error), new CounterGeneralRetryListener(this));
            }
        }

        /**
         * Retries after a connection error by calling loadAnnouncementCounter with the captured
         * context and view. That shows loading again and replaces counterCall with a fresh call.
         */
        class CounterConnectionRetryListener implements View.OnClickListener {
            final AnnouncementCounterCallback callback;

            CounterConnectionRetryListener(AnnouncementCounterCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadAnnouncementCounter(callback.context, callback.view);
            }
        }

        /**
         * Performs the same retry as the connection listener, but is attached to the snackbar for
         * statuses other than 200 and 401.
         */
        class CounterGeneralRetryListener implements View.OnClickListener {
            final AnnouncementCounterCallback callback;

            CounterGeneralRetryListener(AnnouncementCounterCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadAnnouncementCounter(callback.context, callback.view);
            }
        }
    }

    /**
     * Handles loadAnnouncements responses. It keeps the page so that both retry listeners request
     * the same page again.
     */
    class AnnouncementListCallback implements Callback<ArrayList<AnnouncementItem>> {

        final AnnouncementPresenter presenter;
        final AnnouncementView view;
        final Context context;
        final int page;

        AnnouncementListCallback(AnnouncementPresenter presenter, AnnouncementView view, Context context, int page) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.page = page;
        }

        @Override
        public void onFailure(Call<ArrayList<AnnouncementItem>> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new AnnouncementConnectionRetryListener(this));
            // As in the counter callback, a failed list request also posts an IntegerEvent
            // carrying null.
            EventBus.getDefault().post(new IntegerEvent(null));
        }

        @Override
        public void onResponse(Call<ArrayList<AnnouncementItem>> call, Response<ArrayList<AnnouncementItem>> response) {
            view.hideLoading();


            // Unlike the counter callback, any 2xx status counts as success here, so a 204 also
            // reaches the display branch.
            if (response.isSuccessful()) {

                List<AnnouncementItem> announcementItems = response.body();
                // Caps the list at ServerConfig.maxCachedFiles, even though the same value was
                // sent with the request. With a limit of 10 and 15 items returned, subList(0, 10)
                // keeps the first 10 as a view backed by the body list. A null body skips the cap,
                // and null reaches the view.
                if (announcementItems != null && announcementItems.size() > ServerConfig.maxCachedFiles) {
                    announcementItems = announcementItems.subList(0, ServerConfig.maxCachedFiles);
                }

                view.showLatestAnnouncements(announcementItems);
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                view.showSnackbar(context.getString(R.string.msg_general_error), new AnnouncementGeneralRetryListener(this));
            }
        }

        /**
         * Retries after a connection error by calling loadAnnouncements rather than reusing the
         * old call. A fresh Call is built and replaces announcementsCall.
         */
        class AnnouncementConnectionRetryListener implements View.OnClickListener {

            final AnnouncementListCallback callback;

            AnnouncementConnectionRetryListener(AnnouncementListCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadAnnouncements(callback.context, callback.page, callback.view);
            }
        }

        /**
         * Attached to the snackbar for non-2xx statuses other than 401. It performs the same
         * action as the connection retry.
         */
        class AnnouncementGeneralRetryListener implements View.OnClickListener {

            final AnnouncementListCallback callback;

            AnnouncementGeneralRetryListener(AnnouncementListCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadAnnouncements(callback.context, callback.page, callback.view);
            }
        }

    }

    /**
     * Callback for markAllAnnouncementsSeen. Both of its retry listeners call
     * markAllAnnouncementsSeen again.
     */
    class MarkSeenCallback implements Callback<Boolean> {

        final AnnouncementPresenter presenter;
        final AnnouncementView view;
        final Context context;

        MarkSeenCallback(AnnouncementPresenter presenter, AnnouncementView view, Context context) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
        }

        @Override
        public void onFailure(Call<Boolean> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new MarkSeenConnectionRetryListener(this));
        }

        @Override
        public void onResponse(Call<Boolean> call, Response<Boolean> response) {
            view.hideLoading();
            // Only status 200 is success. Any other status except 401 shows the general-error
            // snackbar with a retry.
            if (response.code() == 200) {
                view.showAllSeenResult(response.body());
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                view.showSnackbar(context.getString(R.string.msg_general_error), new MarkSeenGeneralRetryListener(this));
            }
        }

        class MarkSeenConnectionRetryListener implements View.OnClickListener {

            final MarkSeenCallback callback;

            MarkSeenConnectionRetryListener(MarkSeenCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.markAllAnnouncementsSeen(callback.context, callback.view);
            }
        }

        class MarkSeenGeneralRetryListener implements View.OnClickListener {

            final MarkSeenCallback callback;

            MarkSeenGeneralRetryListener(MarkSeenCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.markAllAnnouncementsSeen(callback.context, callback.view);
            }
        }
    }

    /**
     * Handles loadLatestAnnouncements responses. Its failure path matches
     * AnnouncementListCallback, but success requires exactly status 200 rather than any 2xx code.
     */
    class LatestAnnouncementsCallback implements Callback<ArrayList<AnnouncementItem>> {

        final AnnouncementPresenter presenter;
        final AnnouncementView view;
        final Context context;
        final int page;

        LatestAnnouncementsCallback(AnnouncementPresenter presenter, AnnouncementView view, Context context, int page) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.page = page;
        }

        @Override
        public void onFailure(Call<ArrayList<AnnouncementItem>> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new LatestConnectionRetryListener(this));
            EventBus.getDefault().post(new IntegerEvent(null));
        }

        @Override
        public void onResponse(Call<ArrayList<AnnouncementItem>> call, Response<ArrayList<AnnouncementItem>> response) {
            view.hideLoading();
            if (response.code() == 200) {

                List<AnnouncementItem> announcementItems = response.body();
                // Applies the same cap as the list callback, so the displayed list never holds
                // more than ServerConfig.maxCachedFiles items. A null body passes through uncut.
                if (announcementItems != null && announcementItems.size() > ServerConfig.maxCachedFiles) {
                    announcementItems = announcementItems.subList(0, ServerConfig.maxCachedFiles);
                }

                view.showAnnouncements(announcementItems);
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                view.showSnackbar(context.getString(R.string.msg_general_error), new LatestGeneralRetryListener(this));
            }
        }

        /**
         * Both latest retries call loadLatestAnnouncements, so they replace latestCall and leave
         * announcementsCall untouched.
         */
        class LatestConnectionRetryListener implements View.OnClickListener {

            final LatestAnnouncementsCallback callback;

            LatestConnectionRetryListener(LatestAnnouncementsCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadLatestAnnouncements(callback.context, callback.page, callback.view);
            }
        }

        class LatestGeneralRetryListener implements View.OnClickListener {

            final LatestAnnouncementsCallback callback;

            LatestGeneralRetryListener(LatestAnnouncementsCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.loadLatestAnnouncements(callback.context, callback.page, callback.view);
            }
        }

    }

}
