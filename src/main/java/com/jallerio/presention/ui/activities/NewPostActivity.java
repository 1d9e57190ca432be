/*
 * Shows a screen for writing a post in a space: the space id from the launching intent, the text
 * in the edit box and the presenter together send an add-post request. The post button is enabled
 * only while the text is non-empty, and clicks reach addPost through the view binding. Most
 * presenter and list callbacks are left empty. showProgress opens the loading dialog, onEmpty
 * dismisses it, and onPostsRefreshed2 closes the screen. The presenter is built in onCreate and
 * released in onDestroy, so it must not be used after the activity is destroyed.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.chat.view.PostsCallbacks;
import com.jallerio.domain.controllers.callbacks.PostsListListener;
import com.jallerio.domain.models.spaces.post.AddPostBodyRequest;
import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.presenter.albums.PostsContract;
import com.jallerio.presenter.albums.PostsPresenter;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

public class NewPostActivity extends BaseActivity implements PostsCallbacks,
		PostsListListener {
	/**
	 * Created in onCreate with this activity passed as both of its first two arguments, and
	 * released in onDestroy.
	 */
	private PostsContract postPresenter;
	@BindView(R.id.containerView)
	CoordinatorLayout containerView;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.editTextPost)
	EditText etPost;

	@BindView(R.id.imageViewProfile)
	CircleImageView ivProfile;

	@BindView(R.id.post_button)
	Button btnPost;

	/**
	 * Read from the "SPACE_ID_KEY" extra. It is null if the launching intent did not set it, and
	 * it is passed as is into every add-post request.
	 */
	private String spaceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_post);
		// Binding must run before setupViews and the Glide call, which use toolbar, etPost and
		// ivProfile; these stay null until it runs.
		ButterKnife.bind(this);

		spaceId = getIntent().getStringExtra("SPACE_ID_KEY");

		postPresenter = new PostsPresenter(this, this, null);
		setupViews();

		// Loads the cached user's small profile picture, showing empty_person while loading and if
		// the load fails. getCachedUserInfo is dereferenced directly, so it must be non-null when
		// this screen opens.
		Glide.with(this)
				.load(SessionManager.getCachedUserInfo().basicProfileInfo.profilePictureUrlSmall)
				.placeholder(R.drawable.empty_person)
				.error(R.drawable.empty_person)
				.dontAnimate()
				.into(ivProfile);
	}

	@Override
	protected View getSnackbarAnchor() {
		return containerView;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// The presenter is released before the superclass teardown runs.
		postPresenter.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up button hides the keyboard before the screen closes.
		if (id == android.R.id.home) {
			hideKeyboard();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupViews() {
		setSupportActionBar(toolbar);

		TextView stv = findViewById(R.id.textViewToolTitle);
		stv.setText(getString(R.string.hint_write_post));

		toolbar.setNavigationOnClickListener(v -> onBackPressed());

		etPost.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only empty text disables the button. Whitespace-only text such as "  " is not
				// empty, so it still enables posting.
				btnPost.setEnabled(!s.toString().isEmpty());
			}
		});

	}

	@Override
	public void onPostsLoaded(PostsList posts) {

	}

	@Override
	public void showProgress() {
		// Opened here and closed again in onEmpty.
		LoadingDialogFragment.show(getSupportFragmentManager());
	}

	@Override
	public void onPostError(ResponseBody error) {

	}

	@Override
	public void showSnackbar(String msg, View.OnClickListener retryListener) {
		showRetrySnackbar(msg, retryListener);
	}

	@Override
	public void onEmpty() {
		LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
	}

	@Override
	public void onCommentsEmpty() {

	}

	@OnClick(R.id.post_button)
	public void addPost() {
		hideKeyboard();
		// Sends the edit box text together with spaceId. onSearchQuery builds a request of the
		// same shape.
		postPresenter.addPost(new AddPostBodyRequest(etPost.getText().toString(), spaceId, 5, null));
	}

	@Override
	public void onSearchQuery(String query) {
		hideKeyboard();
		// Sends the query string as the post text, in the same way that addPost sends the edit box
		// text.
		postPresenter.addPost(new AddPostBodyRequest(query, spaceId, 5, null));
	}

	@Override
	public void onPostSelected(PostsList posts, int position) {

	}

	@Override
	public void onPostAdded(Post post) {

	}

	@Override
	public void onPostsRefreshed(PostsList posts) {

	}

	@Override
	public void onPostsUpdated(PostsList posts) {

	}

	@Override
	public void onPostMoved(PostsList posts, int index) {

	}

	@Override
	public void onPostsLoaded2(PostsList posts) {

	}

	@Override
	public void onPostsError(PostsList posts) {

	}

	@Override
	public void onPostsCleared(PostsList posts) {

	}

	@Override
	public void onPostsRefreshed2(PostsList posts) {
		// The screen closes once this callback arrives.
		finish();
	}

	@Override
	public void hideProgress() {
		showAuthDialog(this);
	}
}
