/*
 * Shows a single image from a URL passed in the intent and lets the user download it, either from
 * a one-item popup menu or through the item-click callback. The URL, title and size read in
 * onCreate are the only state, and both download paths pass these three values to downloadFile
 * from the parent activity. A PhotosPresenter is created and handed to the parent through
 * setPresenter, and most of its callbacks are left empty here. Snackbars are anchored to the bound
 * FrameLayout, offer a retry action and stay until dismissed.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.learningcurve_plp.R;
import com.jallerio.chat.view.AlbumCallbacks;
import com.jallerio.domain.controllers.callbacks.IndexListener;
import com.jallerio.domain.models.spaces.photos.Album;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.presenter.albums.PhotosContract;
import com.jallerio.presenter.albums.PhotosPresenter;
import com.jallerio.presention.ui.adapters.ActionItem;
import com.jallerio.presention.ui.custom.ItemPopupMenu;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailsActivity extends AttachmentActivity implements
		AlbumCallbacks {

	private PhotosContract photoPresenter;
	private int size;
	private String url, title;
	
	@BindView(R.id.containerView)
	FrameLayout containerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_details_activity);
		ButterKnife.bind(this);

		// This activity is passed for all three presenter arguments.
		photoPresenter = new PhotosPresenter(this, this, this);
		setPresenter(photoPresenter);
		
		// A missing extra gives a null url, and Glide then shows the empty_image error drawable.
		url = getIntent().getStringExtra("KEY_URL");
		// The title and size are kept for the download.
		title = getIntent().getStringExtra("KEY_TITLE");
		// Defaults to 0 when the extra is absent.
		size = getIntent().getIntExtra("KEY_SIZE", 0);

		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		Glide.with(this).load(url).placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
				.into(imageView);


		findViewById(R.id.imageViewMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<ActionItem> items = new ArrayList<>();

				// The id 3 given here is the value the index listener below switches on, and any
				// other index does nothing.
				items.add(new ActionItem(getString(R.string.action_class_download),
						3));

				new ItemPopupMenu(getApplicationContext(), v, items, new IndexListener() {
					@Override
					public void onIndexChanged(int index) {
						switch (index) {
							case 3:
								// Downloads the shown image.
								downloadFile(url, title, size);
								break;
						}
					}
				});
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPhotosLoaded(List<PhotoDownloadItem> photos) {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void onAlbumLoaded(Album album) {

	}

	@Override
	protected View getSnackbarAnchor() {
		return containerView;
	}

	@Override
	public void onEmpty() {

	}

	@Override
	public void onItemClick(Object item, int position) {
		downloadFile(url, title, size);
	}

	@Override
	public void showSnackbar(String message, View.OnClickListener retryListener) {
		showRetrySnackbar(message, retryListener);
	}

	@Override
	public Snackbar showRetrySnackbar(String message, View.OnClickListener listener) {
		// LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or replaced, so the
		// retry action stays reachable.
		Snackbar snackbar = Snackbar.make(getSnackbarAnchor(), message, Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(R.string.label_retry, listener);
		snackbar.show();
		return snackbar;
	}

	@Override
	void showErrorMessage(int i) {

	}

	@Override
	public Snackbar showConnectionErrorSnackbar(View.OnClickListener listener) {
		// Built the same way as showRetrySnackbar, but with the fixed connection error message.
		Snackbar snackbar = Snackbar.make(getSnackbarAnchor(), R.string.msg_error_connection, Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(R.string.label_retry, listener);
		snackbar.show();
		return snackbar;
	}

	@Override
	public void hideProgress() {
		showAuthDialog(this);
	}
}
