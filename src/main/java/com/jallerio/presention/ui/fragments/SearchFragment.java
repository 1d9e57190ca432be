/*
 * Searches the course catalogue by free text and an optional category. onCreateView asks the
 * presenter for categories and keeps the text box disabled until onCategoriesLoaded installs the
 * category adapter. Each text change or category pick goes through updateSearchState. With no text
 * and no category, that method clears the results and returns the categories to a wrapping flow
 * layout; otherwise it starts a page-1 search. Results arrive in onCatalogueLoaded, which replaces
 * or appends them by page and, while more exist, adds a scroll listener that asks for the next
 * page at the list end. Picking a course opens its details screen.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CourseCategoriesResponse;
import com.jallerio.domain.models.course_catalogue.CourseDetails.Subject;
import com.jallerio.domain.models.course_catalogue.CoursesItem;
import com.jallerio.presenter.catalogue.CourseCatalogueContract;
import com.jallerio.presenter.catalogue.CourseCataloguePresenter;
import com.jallerio.chat.view.CourseCatalogueCallbacks;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.adapters.SearchCategoriesAdapter;
import com.jallerio.presention.ui.adapters.SearchCoursesAdapter;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

public class SearchFragment extends BaseFragment implements CourseCatalogueCallbacks, SelectionListener, TextWatcher {

    CourseCatalogueContract presenter;
    @BindView(R.id.searchSwipeContainerInfo)
    SwipeRefreshLayout searchSwipeContainerInfo;
    @BindView(R.id.rvSearchCourse)
    RecyclerView rvSearchCourse;
    @BindView(R.id.rvCourseCategories)
    RecyclerView rvCourseCategories;
    @BindView(R.id.bk_img_btn)
    ImageButton bkImgBtn;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    private SearchCategoriesAdapter categoriesAdapter;
    private SearchCoursesAdapter coursesAdapter;
    private RecyclerView.OnScrollListener scrollListener;
    private FlowLayoutManager flowLayoutManager;
    /**
     * Page of the last search asked for: 1 replaces the results, later pages add to them.
     */
    private int page = 1;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Does nothing until categories have loaded. A search counts as active when there is text or a
     * selected subject; it then resets page to 1, so the results replace the list.
     */
    private void updateSearchState() {
        if(categoriesAdapter == null){
            return;
        }

        boolean isNotEmpty = !(editTextSearch.getText().toString().isEmpty()
                && categoriesAdapter.getSelectedSubject()==null);
        if(isNotEmpty){
            presenter.loadCourses(editTextSearch.getText().toString(),
                    String.valueOf(categoriesAdapter.getSelectedId()), page = 1);
        }

        bkImgBtn.setVisibility(isNotEmpty ? View.VISIBLE : View.INVISIBLE);
        searchSwipeContainerInfo.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);

        // With nothing to search, the selection is cleared, the results are emptied, the
        // categories return to the flow layout and paging stops. With an active search, the
        // categories switch once to a horizontal row scrolled to the selected one; the instanceof
        // check stops the manager being rebuilt on each keystroke.
        if (!isNotEmpty) {
            categoriesAdapter.selectedSubject = null;
            categoriesAdapter.notifyDataSetChanged();
            coursesAdapter.replaceCourses(new ArrayList<>());
            rvCourseCategories.setLayoutManager(flowLayoutManager);
            if(scrollListener != null) {
                rvSearchCourse.removeOnScrollListener(scrollListener);
            }
        } else if (rvCourseCategories.getLayoutManager() instanceof FlowLayoutManager) {
            rvCourseCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvCourseCategories.scrollToPosition(categoriesAdapter.getSelectedIndex());
        }
    }

    @Override
    public void onItemSelected(Object data) {
        // A subject pick reruns the search state. A course pick opens the details screen with
        // parent id, id and name turned into strings by concatenation.
        if (data instanceof Subject) {
            updateSearchState();
        } else if (data instanceof CoursesItem) {
            CoursesItem item = (CoursesItem) data;

            Intent intent = new Intent(getActivity(), CourseDetailsCatalogActivity.class);
            intent.putExtra("PARENT_ID", "" + item.getParentId());
            intent.putExtra("COURSE_ID", "" + item.getId());
            intent.putExtra("COURSE_NAME", "" + item.getName());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The text watcher is removed before teardown, so text changes no longer reach
        // updateSearchState.
        editTextSearch.removeTextChangedListener(this);
        super.onDestroy();
    }

    /**
     * Clears the category and the text. Clearing the text fires afterTextChanged, which finds
     * nothing to search and resets the screen.
     */
    @OnClick(R.id.bk_img_btn)
    public void onViewClicked() {
        categoriesAdapter.selectedSubject = null;
        editTextSearch.setText("");
    }

    @Override
    public void showProgress() {
        searchSwipeContainerInfo.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        showLoginDialog(getContext());
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        showSnackbarWithRetry(message, onClickListener);
    }

    @Override
    protected View getSnackbarView() {
        return rvSearchCourse;
    }

    @Override
    public void onEmpty() {
        searchSwipeContainerInfo.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.x2(getLanguageCode().equals(new Locale("ar").getLanguage()) ? Alignment.RIGHT : Alignment.LEFT);
        flowLayoutManager.B1(true);
        rvCourseCategories.setLayoutManager(flowLayoutManager);
        coursesAdapter = new SearchCoursesAdapter(getContext(), new ArrayList<>(), this);
        rvSearchCourse.setAdapter(coursesAdapter);
        presenter = new CourseCataloguePresenter(getContext(), this);
        presenter.loadCategories();
        // Typing stays disabled until categories arrive, because updateSearchState returns early
        // while the category adapter is null.
        editTextSearch.setEnabled(false);
        // Pull to refresh repeats the current text and category search from page 1.
        searchSwipeContainerInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCourses(editTextSearch.getText().toString(),
                        String.valueOf(categoriesAdapter.getSelectedId()), page = 1);
            }
        });
        editTextSearch.addTextChangedListener(this);
        return view;
    }

    @Override
    public void onCategoriesLoaded(CourseCategoriesResponse response) {
        categoriesAdapter = new SearchCategoriesAdapter(getContext(), response.categories, this);
        rvCourseCategories.setAdapter(categoriesAdapter);
        editTextSearch.setEnabled(true);
    }

    @Override
    public void onCatalogueLoaded(CourseCatalogueResponse response) {

        if (page == 1) {
            coursesAdapter.replaceCourses(response.getCourses());
        } else {
            coursesAdapter.addCourses(response.getCourses());
        }
        // The old listener is removed before a new one is made, so at most one is attached. When
        // the response reports no more courses, none is attached and paging ends.
        if (scrollListener != null)
            rvSearchCourse.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast requires rvSearchCourse to use a LinearLayoutManager.
                int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // The refreshing check holds off repeat requests while a load is running, since
                // showProgress sets refreshing.
                if (lastVisiblePosition == coursesAdapter.getItemCount() - 1 && !searchSwipeContainerInfo.isRefreshing()) {
                    // The next page assumes 30 courses per page: with 60 items shown, the request
                    // is page 60 / 30 + 1 = 3.
                    presenter.loadCourses(editTextSearch.getText().toString(),
                            String.valueOf(categoriesAdapter.getSelectedId()), page = coursesAdapter.getItemCount() / 30 + 1);
                }
            }
        };

        if (response.isHasMoreCourses())
            rvSearchCourse.addOnScrollListener(scrollListener);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSearchState();
    }

}
