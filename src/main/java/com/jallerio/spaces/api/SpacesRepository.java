/*
 * Issues the authenticated REST requests behind the spaces screens and routes each outcome to a
 * view callback. Every public method follows one pattern: show loading, build a Retrofit call from
 * the primary controller with the session's authorization header, role id and school id, store the
 * call in a field, and enqueue it. The callback hides loading, then does one of three things: it
 * hands the body to the view on success, calls onUnauthorized on a 401, or shows a snackbar whose
 * action reruns the same method with the same arguments. onDestroy cancels whatever calls the
 * fields still hold, and the cancelled callbacks then return without touching the view.
 */
package com.jallerio.spaces.api;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.domain.models.spaces.post.SpaceIdRequest;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one Call handle per field so onDestroy can cancel requests still in flight. Each method,
 * and each retry, overwrites its field, so a field always points at the latest call started
 * through it. Instances hold no other state than these handles.
 */
public class SpacesRepository implements RequestPresenter {

    /**
     * Written by both loadSpaces and searchNewSpaces2, so it holds whichever of those two list
     * requests was enqueued most recently.
     */
    private Call<List<Space>> spacesCall;
    private Call<Space> spaceDetailCall;
    private Call<List<UserBasicInfo>> usersOnSpaceCall;
    private Call<List<UserBasic>> reflectionUsersCall;
    /**
     * Written by both joinSpace2 and leaveSpace2, so only the most recently started membership
     * request is reachable from here.
     */
    private Call<ResponseBody> membershipCall;
    private Call<ResponseBody> pendingCall;
    private Call<ResponseBody> submitCall;

    /**
     * Reports to a LoadingView rather than a SpaceView. Loading is shown before the request is
     * built, and every outcome that is not a cancellation calls hideLoading before the data,
     * unauthorized or snackbar callback runs.
     */
    public void loadSpaces(final Context context, final LoadingView loadingView) {
        loadingView.showLoading();

        // A fresh one-element list holding the single status value "1", passed as the last
        // argument of getSpaces. It is rebuilt on every call, including retries.
        List<String> spaceStatus = new ArrayList<>();

        spaceStatus.add("1");

        // The header, role id and school id are read from SessionManager when the request is
        // built, not when the repository is created. A retry from the snackbar therefore sends
        // whatever session values are current at that moment. The first argument is the same fixed
        // string in every request of this class.
        spacesCall = RetrofitProvider.getInstance(context).getPrimaryController().getSpaces(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                spaceStatus);

        // On Android, Retrofit delivers these callbacks on the main thread, so the view can be
        // touched directly. Cancelling the call in onDestroy makes Retrofit report onFailure, so
        // the failure branch returns early for a cancelled call.
        spacesCall.enqueue(new Callback<List<Space>>() {
            @Override
            public void onResponse(Call<List<Space>> call, Response<List<Space>> response) {
                loadingView.hideLoading();
                // Only an exact 200 counts as success here. Any other code, such as 201 or 204,
                // goes to the general error snackbar unless it is 401. searchNewSpaces2 and the
                // membership methods instead accept the whole 2xx range through isSuccessful.
                if (response.code() == 200) {
                    List<Space> spaces = response.body();

                    // The body goes to the view unchanged, with no null substitution. Only
                    // searchNewSpaces2 replaces a null list with an empty one.
                    loadingView.onDataLoaded(spaces);
                } else if (response.code() == 401) {
                    loadingView.onUnauthorized();
                } else {
                    // The retry reruns loadSpaces from the top instead of re-enqueueing this call,
                    // because a Retrofit Call can be executed only once. The rerun shows loading
                    // again and replaces spacesCall with the new call.
                    loadingView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadSpaces(context, loadingView);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<List<Space>> call, Throwable t) {
                if (call.isCanceled()) return;
                loadingView.hideLoading();
                // Transport failures, such as no connection or a timeout, use a
                // different message from server errors, but retry the same way.
                loadingView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSpaces(context, loadingView);
                            }
                        });
            }
        });
    }

    /**
     * Fetches one space by id and passes it to showSpaceDetails. spaceId travels as the last
     * request argument and is captured by both retry listeners, so a retry asks for the same
     * space.
     */
    public void loadSpaceDetail(final Context context, final SpaceView spaceView, final String spaceId) {
        spaceView.showLoading();

        spaceDetailCall = RetrofitProvider.getInstance(context).getPrimaryController().getSpaceDetails(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId, spaceId);

        spaceDetailCall.enqueue(new Callback<Space>() {
            @Override
            public void onResponse(Call<Space> call, Response<Space> response) {
                spaceView.hideLoading();

                if (response.code() == 200) {
                    Space space = response.body();

                    spaceView.showSpaceDetails(space);
                } else if (response.code() == 401) {
                    spaceView.onUnauthorized();
                } else {
                    spaceView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadSpaceDetail(context, spaceView, spaceId);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<Space> call, Throwable t) {
                if (call.isCanceled()) return;
                spaceView.hideLoading();
                spaceView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSpaceDetail(context, spaceView, spaceId);
                            }
                        });
            }
        });
    }

    /**
     * Follows the same flow as loadSpaceDetail for a spaceId, but the result is a list of
     * UserBasicInfo shown through showMemberInfo. Its handle lives in usersOnSpaceCall, so this
     * request and the detail request can be in flight together and are cancelled separately.
     */
    public void loadUsersOnSpace(final Context context, final SpaceView spaceView, final String spaceId) {
        spaceView.showLoading();

        usersOnSpaceCall = RetrofitProvider.getInstance(context).getPrimaryController().getUsersOnSpace(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId, spaceId);

        usersOnSpaceCall.enqueue(new Callback<List<UserBasicInfo>>() {
            @Override
            public void onResponse(Call<List<UserBasicInfo>> call, Response<List<UserBasicInfo>> response) {
                spaceView.hideLoading();

                if (response.code() == 200) {
                    List<UserBasicInfo> members = response.body();

                    spaceView.showMemberInfo(members);
                } else if (response.code() == 401) {
                    spaceView.onUnauthorized();
                } else {
                    spaceView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadUsersOnSpace(context, spaceView, spaceId);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<List<UserBasicInfo>> call, Throwable t) {
                if (call.isCanceled()) return;
                spaceView.hideLoading();

                spaceView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUsersOnSpace(context, spaceView, spaceId);
                            }
                        });
            }
        });
    }

    /**
     * Takes a reflection id rather than a space id, plus searchText and fieldId. After the session
     * values, all three are forwarded to getUsersOnReflection in that order. The resulting
     * UserBasic list goes to showSpaceMembers, not showMemberInfo.
     */
    public void loadUsersOnReflection(final Context context, final SpaceView spaceView,
                                      final String reflectionId, final String searchText,
                                      final int fieldId) {
        spaceView.showLoading();

        reflectionUsersCall = RetrofitProvider.getInstance(context).getPrimaryController().getUsersOnReflection(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId, reflectionId,
                searchText, fieldId);

        reflectionUsersCall.enqueue(new Callback<List<UserBasic>>() {
            @Override
            public void onResponse(Call<List<UserBasic>> call, Response<List<UserBasic>> response) {
                spaceView.hideLoading();

                if (response.code() == 200) {
                    List<UserBasic> users = response.body();

                    spaceView.showSpaceMembers(users);
                } else if (response.code() == 401) {
                    spaceView.onUnauthorized();
                } else {
                    spaceView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry resends the searchText and fieldId captured at the
                                    // first call, not any newer values.
                                    loadUsersOnReflection(context, spaceView, reflectionId,
                                            searchText, fieldId);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<List<UserBasic>> call, Throwable t) {
                if (call.isCanceled()) return;
                spaceView.hideLoading();

                spaceView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUsersOnReflection(context, spaceView, reflectionId,
                                        searchText, fieldId);
                            }
                        });
            }
        });
    }

    /**
     * Searches spaces by text and shows the matches with showSpaces. It stores its call in
     * spacesCall, replacing any handle left there by loadSpaces, so onDestroy then cancels only
     * this search.
     */
    public void searchNewSpaces2(final Context context, final SpaceView spaceView, final String searchText) {
        spaceView.showLoading();

        spacesCall = RetrofitProvider.getInstance(context).getPrimaryController().searchNewSpaces(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId, searchText);

        spacesCall.enqueue(new Callback<List<Space>>() {
            @Override
            public void onResponse(Call<List<Space>> call, Response<List<Space>> response) {
                spaceView.hideLoading();

                // A 404 is handled like an empty search result
                if (response.isSuccessful() || response.code() == 404) {
                    // On a 404, or on a 2xx with no content such as 204, Retrofit returns a null
                    // body here.
                    List<Space> spaces = response.body();

                    // Turns null into an empty list so showSpaces always gets a list. For example,
                    // a 404 yields an empty list and an empty result, while a 200 carrying two
                    // spaces passes that two-element list through unchanged.
                    spaces = spaces == null ? new ArrayList<Space>() : spaces;

                    spaceView.showSpaces(spaces);
                } else if (response.code() == 401) {
                    spaceView.onUnauthorized();
                } else {
                    spaceView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    searchNewSpaces2(context, spaceView, searchText);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<List<Space>> call, Throwable t) {
                if (call.isCanceled()) return;
                spaceView.hideLoading();

                spaceView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchNewSpaces2(context, spaceView, searchText);
                            }
                        });
            }
        });
    }

    /**
     * Sends the space's id wrapped in a SpaceIdRequest body. On any 2xx it calls showSpaceSettings
     * with the same Space object the caller passed, and the response body itself is never read.
     */
    public void joinSpace2(final Context context, final SpaceView spaceView, final Space space) {
        spaceView.showLoading();

        membershipCall = RetrofitProvider.getInstance(context).getPrimaryController().joinSpace(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                new SpaceIdRequest(space.getSpaceId()));

        membershipCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                spaceView.hideLoading();

                if (response.isSuccessful()) {
                    spaceView.showSpaceSettings(space);
                } else if (response.code() == 401) {
                    spaceView.onUnauthorized();
                } else {
                    spaceView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    joinSpace2(context, spaceView, space);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) return;
                spaceView.hideLoading();

                spaceView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                joinSpace2(context, spaceView, space);
                            }
                        });
            }
        });
    }

    /**
     * Mirrors joinSpace2 against the leaveSpace endpoint, with success routed to showSpaceEdit
     * instead. A retry rebuilds the SpaceIdRequest from the same captured Space.
     */
    public void leaveSpace2(final Context context, final SpaceView spaceView, final Space space) {
        spaceView.showLoading();

        membershipCall = RetrofitProvider.getInstance(context).getPrimaryController().leaveSpace(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                new SpaceIdRequest(space.getSpaceId()));

        membershipCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                spaceView.hideLoading();

                if (response.isSuccessful()) {
                    spaceView.showSpaceEdit(space);
                } else if (response.code() == 401) {
                    spaceView.onUnauthorized();
                } else {
                    spaceView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    leaveSpace2(context, spaceView, space);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) return;
                spaceView.hideLoading();

                spaceView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                leaveSpace2(context, spaceView, space);
                            }
                        });
            }
        });
    }

    /**
     * Takes a bare spaceId rather than a Space and wraps it in a SpaceIdRequest. Any 2xx calls
     * showEmptyState, and the body is ignored. Its handle sits in its own submitCall field, apart
     * from the membership requests.
     */
    public void submitSpace2(final Context context, final SpaceView spaceView, final String spaceId) {
        spaceView.showLoading();

        submitCall = RetrofitProvider.getInstance(context).getPrimaryController().submitSpace(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                new SpaceIdRequest(spaceId));

        submitCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                spaceView.hideLoading();

                if (response.isSuccessful()) {
                    spaceView.showEmptyState();
                } else if (response.code() == 401) {
                    spaceView.onUnauthorized();
                } else {
                    spaceView.showSnackbar(context.getString(R.string.msg_general_error),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSpace2(context, spaceView, spaceId);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) return;
                spaceView.hideLoading();

                spaceView.showSnackbar(context.getString(R.string.msg_error_connection),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitSpace2(context, spaceView, spaceId);
                            }
                        });
            }
        });
    }

    /**
     * Every field starts null, so the null checks skip requests whose method was never called on
     * this instance. Cancelling a call that has already finished has no effect, so the checks need
     * not track whether a request completed.
     */
    @Override
    public void onDestroy() {
        // Each cancel makes Retrofit invoke onFailure, which returns early for a cancelled call and
        // leaves the view untouched.
        if (spacesCall != null)
            spacesCall.cancel();

        if (spaceDetailCall != null)
            spaceDetailCall.cancel();

        if (usersOnSpaceCall != null)
            usersOnSpaceCall.cancel();

        if (reflectionUsersCall != null)
            reflectionUsersCall.cancel();

        if (membershipCall != null)
            membershipCall.cancel();

        if (pendingCall != null)
            pendingCall.cancel();

        if (submitCall != null)
            submitCall.cancel();
    }
}
