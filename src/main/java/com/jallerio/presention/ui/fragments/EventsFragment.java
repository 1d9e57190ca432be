/*
 * Lists a space's events in two sections, today's and future ones, with pull-to-refresh.
 * newInstance stores the space id in the arguments, and onCreateView reads it, builds an empty
 * EventResponse whose two lists the SectionEventsAdapter shares, and asks EventsPresenter to load.
 * onEventLoaded copies the results into those same lists and notifies the adapter, and a refresh
 * sends an identical request.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.EventResponse;
import com.jallerio.domain.models.spaces.GetEventsRequest;
import com.jallerio.presenter.albums.EventsContract;
import com.jallerio.presenter.albums.EventsPresenter;
import com.jallerio.chat.view.EventCallbacks;
import com.jallerio.presention.ui.adapters.SectionEventsAdapter;
import com.jallerio.util.AppUtils;

public class EventsFragment extends BaseFragment implements EventCallbacks {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.spacesContainer)
    CoordinatorLayout spacesContainer;

    @BindView(R.id.swipeContainerSpaces)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.textViewEmptySpaces)
    TextView textViewEmptySpaces;

    private SectionEventsAdapter adapter;

    /**
     * A holder whose list objects stay fixed; the adapter keeps these two lists, so results are
     * copied in rather than assigned.
     */
    private EventResponse response;

    private EventsContract presenter;

    /**
     * Read from the arguments in onCreateView and sent with every request.
     */
    private String spaceId;

    public static EventsFragment newInstance( String spaceId ) {
        EventsFragment eventFragment = new EventsFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView.
        bundle.putString( "SPACE_ID_KEY", spaceId );
        eventFragment.setArguments( bundle );
        return eventFragment;
    }

    @Override
    public void onEventLoaded( EventResponse eventresponse ) {
        // The lists are cleared and refilled in place so the adapter, which holds these exact
        // objects, sees the new events.
        this.response.getFutureEvents().clear();
        this.response.getFutureEvents().addAll( eventresponse.getFutureEvents() );
        this.response.getTodaysEvents().clear();
        this.response.getTodaysEvents().addAll( eventresponse.getTodaysEvents() );
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSnackbar( String message, View.OnClickListener action ) {
        showSnackbarWithRetry( message, action );
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing( true );
    }

    @Override
    public void hideProgress() {
        showLoginDialog( getActivity() );
    }

    @Override
    public void onEmpty() {
        // An empty result only stops the spinner; the lists keep what they held.
        refreshLayout.setRefreshing( false );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View root = inflater.inflate( R.layout.fragment_spaces_events, container, false );
        ButterKnife.bind(this, root);

        presenter = new EventsPresenter( this,  getActivity() );

        // Throws if the fragment was created without newInstance, since getArguments() is then
        // null.
        spaceId = getArguments().getString( "SPACE_ID_KEY" );

        response = new com.jallerio.domain.models.spaces.EventResponse();

        // The adapter takes the holder's lists, so it must be built after response exists.
        adapter = new SectionEventsAdapter( getContext(), response.getTodaysEvents(), response.getFutureEvents() );

        recyclerView.setAdapter( adapter );

        refreshLayout.setColorSchemeResources( R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4 );
        refreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is rebuilt on each refresh, so the start- and end-of-day timestamps
                // are taken at that moment rather than when the view was created.
                presenter.loadEvents( new GetEventsRequest(
                    spaceId,
                    5, AppUtils.getEndOfDayTimestamp(), true, AppUtils.getStartOfDayTimestamp() ) );
            }
        } );

        // The first load uses the same arguments as a refresh.
        presenter.loadEvents( new GetEventsRequest(
            spaceId,
            5, AppUtils.getEndOfDayTimestamp(), true, AppUtils.getStartOfDayTimestamp() ) );

        return root;
    }


    @Override
    protected View getSnackbarView() {
        return spacesContainer;
    }
}
