/*
 * Shows a paged course catalogue in a list with pull-to-refresh, acting as the CoursesListView
 * that CourseCatalogueHandler reports back to. onCreateView sets up the views and the handler and
 * asks for page 1; the refresh gesture asks for page 1 again, and reaching the bottom of the list
 * asks for the next page. onCoursesLoaded fills the shared courses list, while onCoursesEmpty
 * chooses between the no-data text and the list and creates or refreshes the adapter. The
 * scrollPage counter, the hasMoreCourses flag and the refresh spinner together decide when another
 * page may be requested.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CoursesItem;
import com.jallerio.ui.coursecatalogue.CourseCatalogueHandler;
import com.jallerio.chat.view.CoursesListView;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.adapters.CourseCatalogueAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogueFragment extends BaseFragment implements CoursesListView {

    private static final String TAG = CourseCatalogueFragment.class.getSimpleName();
    @BindView(R.id.course_catalogue_recycler_view)
    RecyclerView courseCatalogueRecyclerView;

    @BindView(R.id.swipeContainerInfo)
    SwipeRefreshLayout swipeContainerInfo;

    private CourseCatalogueAdapter adapter;

    private List<CoursesItem> courses;

    /**
     * Copied from each response; while it is false, reaching the end of the list requests nothing
     * more.
     */
    private boolean hasMoreCourses;

    /**
     * Starts at 1 and is read by getCourseCount and by the first-page check in onCoursesEmpty.
     */
    private int page = 1;
    /**
     * Page number sent with each fetch; it starts at 1, grows by one for each further page, and a
     * swipe refresh sets it back to 1.
     */
    private int scrollPage = 1;

    /**
     * Created in onCreateView with this fragment as its view; every page request goes through it.
     */
    private CourseCatalogueHandler coursePresenter;

    @BindView(R.id.noDataTextView)
    TextView noDataTextView;

    public static CourseCatalogueFragment newInstance() {

        return new CourseCatalogueFragment();
    }

    // builds the popup window; it is configured here but never shown
    private void setupPopupWindow() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_view, null);
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isLoading() {
        return hasMoreCourses;
    }

    @Override
    public int getCourseCount() {
        return page;
    }

    @Override
    public List<CoursesItem> getCourses() {
        return courses;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.course_catalogue_fragment, container, false);

        // Binding must come before any @BindView field is used below; until then those fields are
        // null.
        ButterKnife.bind(this, root);

        setupPopupWindow();

        // The spinner is on before the first request, so the scroll listener, which checks
        // isRefreshing, cannot ask for page 2 until onCoursesLoaded turns it off.
        swipeContainerInfo.setRefreshing(true);
        swipeContainerInfo.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);

        // The list must exist before the first fetch, since onCoursesLoaded clears and adds to it.
        courses = new ArrayList<>();

        coursePresenter = new CourseCatalogueHandler(this);
        coursePresenter.fetchCatalogue( "" + scrollPage );

        swipeContainerInfo.setOnRefreshListener(() -> {
            // The assignment resets scrollPage to 1 and sends "1", so the next response replaces
            // the list rather than adding to it.
            coursePresenter.fetchCatalogue("" + (scrollPage = 1));
        });

        courseCatalogueRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState ) {
                // This fires on every scroll state change (drag, settle, idle), so the page is
                // raised only when the list comes to rest at its end and no fetch is running.
                super.onScrollStateChanged( recyclerView, newState);
                // request the next page while the server reports more courses
                if(hasMoreCourses && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !recyclerView.canScrollVertically(1) && !swipeContainerInfo.isRefreshing()) {
                    // For example, after pages 1 and 2 have loaded, scrollPage goes from 2 to 3
                    // and "3" is requested.
                    ++scrollPage;
                    Log.i(TAG, "" + "Scroll page " + scrollPage);
                    swipeContainerInfo.setRefreshing(true);
                    coursePresenter.fetchCatalogue( "" + scrollPage );
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return root;
    }

    @Override
    public void filterCourses( String teacherName, String parentId, String courseId, String courseFullImageUrl, String courseName ) {
        // Extras use fixed keys, and the image URL key is cased differently from the others, so
        // the receiving activity must read exactly these strings.
        Intent intent = new Intent( getActivity(), CourseDetailsCatalogActivity.class);
        intent.putExtra( "PARENT_ID", parentId );
        intent.putExtra( "COURSE_ID", courseId );
        intent.putExtra( "COURSE_NAME", courseName );
        intent.putExtra( "courseFullImageUrl", courseFullImageUrl );
        intent.putExtra( "TEACHER_NAME", teacherName );
        startActivity( intent );
    }

    @Override
    public void onCoursesLoaded( CourseCatalogueResponse coursesResponse ) {
        if(swipeContainerInfo.isRefreshing()) {
            swipeContainerInfo.setRefreshing(false);
        }
        hasMoreCourses = coursesResponse.isHasMoreCourses();
        // The first page replaces the list; later pages are added to it.
        if (scrollPage == 1) courses.clear();
        // The response's getCourses() must not be null, since ArrayList.addAll throws
        // NullPointerException on null.
        courses.addAll(coursesResponse.getCourses());
    }

    @Override
    public void onCoursesEmpty() {
        // on the first page, show either the empty text or the course list
        if( page == 1 ) {
            // An empty list after loading hides the whole swipe container and shows the no-data
            // text instead.
            if(courses.size() == 0) {
                swipeContainerInfo.setVisibility(View.GONE);
                noDataTextView.setVisibility(View.VISIBLE);
            } else {
                swipeContainerInfo.setVisibility(View.VISIBLE);
                noDataTextView.setVisibility(View.GONE);
                // The adapter is created on the first non-empty result and receives this fragment,
                // which as CoursesListView exposes getCourses; later results only call
                // notifyDataSetChanged on it.
                if(adapter == null) {
                    adapter = new CourseCatalogueAdapter(this);
                    courseCatalogueRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                swipeContainerInfo.setRefreshing(false);
            }
        }
    }

    @Override
    protected View getSnackbarView() {
        // Returns null, so this fragment supplies no view for snackbars.
        return null;
    }

}
