/*
 * Lets the user pick a course, lists its members with a first-name filter, and opens a one-to-one
 * chat with the chosen member. A course choice flows through loadMembers into onMembersLoaded and
 * filterMembers, which rebuild the two member lists in place. A tap stores selectedMember and asks
 * the chat presenter for that member's chat user by email. A loaded user goes through
 * createChatDialog and addOccupant, and onUserAddedToDialog opens ChatActivity. A 404 in
 * onSessionError instead signs the member up as a new chat user first.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.domain.controllers.callbacks.CourseSelectionListener;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.courses.Course;
import com.jallerio.domain.models.messaging.CourseMembers;
import com.jallerio.domain.models.messaging.Member;
import com.jallerio.chat.presenter.ChatPresenter;
import com.jallerio.chat.presenter.ChatView;
import com.jallerio.members.presenter.MembersPresenter;
import com.jallerio.members.presenter.MembersView;
import com.jallerio.chat.view.ChatCallbacks;
import com.jallerio.chat.view.MembersCallbacks;
import com.jallerio.presention.ui.adapters.MembersMessagingAdapter;
import com.jallerio.presention.ui.custom.LineDividerDecoration;
import com.jallerio.presention.ui.dialog.CoursesDialog;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;
import com.jallerio.util.AppUtils;
import com.jallerio.util.chat.DialogUtils;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingJoinActivity extends ChatActivity2 implements SelectionListener,
        CourseSelectionListener, ChatCallbacks, MembersCallbacks
{

	@BindView(R.id.containerView)
	RelativeLayout containerView;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
  	
	/**
	 * The SwipeRefreshLayout whose spinner showProgress turns on and hideProgress turns off.
	 */
	@BindView(R.id.swipy_refresh_layout)
	SwipeRefreshLayout setOnRefreshListener;

	@BindView(R.id.containerEmpty)
	RelativeLayout containerEmpty;
	
	@BindView(R.id.list_dialogs_chats)
	RecyclerView recyclerView;

	@BindView(R.id.selected_course)
	TextView btnSelectedCourse;

	@BindView(R.id.textViewEmpty)
	TextView textViewEmpty;

	@BindView(R.id.search)
	EditText search;

	private MembersMessagingAdapter membersAdapter;
	/**
	 * The adapter holds this very list, so filterMembers clears and refills it rather than
	 * assigning a new one.
	 */
	private List<Member> filteredMembers;
	private List<Member> members;
	private MembersView courseInteractor;
	private ChatView chatPresenter2;

	private Course selectedCourse;
	/**
	 * Set by onItemSelected and read without a null check by fetchMemberByEmail and
	 * onSessionError. Only onUserSelected checks it first.
	 */
	private Member selectedMember;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messaging_join);
		ButterKnife.bind(this);

		// Must run before any member callback, because it creates members, filteredMembers and the
		// adapter those callbacks use.
		setupRecyclerView();

			courseInteractor = new MembersPresenter(this);
			chatPresenter2 = new ChatPresenter(this);

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		courseInteractor.onDestroy();
		chatPresenter2.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.i("QuickBloxInteractorImpl",MessagingJoinActivity.class.getSimpleName() + ": " + ChatSessionManager.getInstance().isLoggedIn());
		// Checked on every resume, so a screen returning without a chat session reconnects.
		if (!ChatSessionManager.getInstance().isLoggedIn())
		{
			Log.i("QuickBloxInteractorImpl",MessagingJoinActivity.class.getSimpleName() + ": " + "Login");
			chatPresenter2.connectChat();
		}
	}

	@OnClick(R.id.selected_course)
	public void onSelectedCourseClicked(View view)
	{
		// Passes -1 when no course has been chosen yet, otherwise the current courseId.
		CoursesDialog.showDialog(getSupportFragmentManager(), selectedCourse != null ? selectedCourse.courseId : -1);
	}

	@Override
	public View getSnackbarAnchor()
	{
		return containerView;
	}

	@Override
	public void onCourseSelected(Course course)
	{
		selectedCourse = course;
		btnSelectedCourse.setText(course.courseGroupName);
		courseInteractor.loadMembers(this, course.courseId, false, false);
	}

	@Override
	public void onUserSelected(QBUser user)
	{
		if (selectedMember != null)
		{
			fetchMemberByEmail();
		}
	}

	@Override
	public void onUserCreated(QBUser user)
	{
		createChatDialog(user);
	}

	@Override
	public void onUserError(QBUser user, QBResponseException exception)
	{
		// The retry reruns createChatDialog with the same user; the loading dialog is dismissed
		// either way.
		showRetrySnackbar(getString(R.string.msg_general_error), view -> createChatDialog(user));
		LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
	}

	@Override
	public void onSessionError(QBResponseException exception)
	{
		// Unknown chat user: sign up a new one for the selected member
		if (exception.getHttpStatusCode() == 404)
		{
			// On HTTP 404, the chat login is the email cut to its first 49 characters when longer
			// than 50. The password is derived from the full email, and the full email is kept as
			// the user's email.
			String email = selectedMember.email;
			if (email != null && email.length() > 50)
			{
				email = email.substring(0, 49);
			}

			QBUser qbUser = new QBUser(email, AppUtils.deriveUserCode(selectedMember.email), selectedMember.email);
			qbUser.setFullName(selectedMember.fullName);
			// The small profile picture URL is sent as JSON custom data under "ProfilePictureUrl".
			JSONObject profile = new JSONObject();
			try
			{
				profile.put("ProfilePictureUrl", selectedMember.profilePictureUrlSmall);
			} catch (JSONException e)
			{}
			qbUser.setCustomData(profile.toString());

			signUpChatUser(qbUser);
		} else
		{
			// Any other status offers a retry that repeats the email lookup.
			showRetrySnackbar(getString(R.string.msg_general_error), view -> fetchMemberByEmail());
		}

	}

	/**
	 * Without a connection, this shows a retry snackbar that calls this method again and returns
	 * before any loading dialog appears. The email is shortened like the login in onSessionError;
	 * for example, a 60-character address is sent as its first 49 characters.
	 */
	private void fetchMemberByEmail()
	{
		if (!AppUtils.isNetworkConnected(this))
		{
			showRetrySnackbar(getString(R.string.msg_error_connection), view -> fetchMemberByEmail());
			return;
		}
		String email = this.selectedMember.email;
		if (email != null && email.length() > 50)
		{
			email = email.substring(0, 49);
		}
		// Dismissed later by onUserAddedToDialog, onUserError or hideProgress.
		LoadingDialogFragment.showWithMessage(getSupportFragmentManager(), R.string.dialog_msg_loading);
		chatPresenter2.createDialog(email);
	}

	private void createChatDialog(QBUser qbUser)
	{

		if (!AppUtils.isNetworkConnected(this))
		{
			showRetrySnackbar(getString(R.string.msg_error_connection), view -> createChatDialog(qbUser));
			return;
		}

		// The signed-in chat user goes first and the chosen user second. DialogUtils.createDialog
		// builds the dialog from this list before addOccupant runs.
		List<QBUser> users = new ArrayList<>();
		users.add(ChatSessionManager.getInstance().getUser());
		users.add(qbUser);
		QBChatDialog dialog = DialogUtils.createDialog(users);

		LoadingDialogFragment.showWithMessage(getSupportFragmentManager(), R.string.dialog_msg_loading);
		chatPresenter2.addOccupant(dialog, qbUser);
	}

	private void signUpChatUser(QBUser qbUser)
	{

		if (!AppUtils.isNetworkConnected(this))
		{
			showRetrySnackbar(getString(R.string.msg_error_connection), view -> signUpChatUser(qbUser));
			return;
		}

		LoadingDialogFragment.showWithMessage(getSupportFragmentManager(), R.string.dialog_msg_loading);
		// Sign-up goes through loginChat with the QBUser built in onSessionError.
		chatPresenter2.loginChat(qbUser);
	}

	@Override
	public void onMembersLoaded(CourseMembers members)
	{

		this.members.clear();

		// Students whose id equals the signed-in user's id are skipped. Entries of members.members
		// are added without that check.
		int userId = SessionManager.getInstance().loadUserInfo().userId;

		for (Member member : members.students)
		{
			if (member.id != userId)
				this.members.add(member);
		}

		this.members.addAll(members.members);

		// Clearing the search box drops any query from the previous course, so the rebuilt list
		// starts unfiltered.
		search.setText("");
		filterMembers("");

	}

	@Override
	public void onDialogsLoaded(List<QBChatDialog> dialogs, Bundle bundle)
	{

	}

	@Override
	public void onUserLoaded(QBUser qbUser)
	{
		createChatDialog(qbUser);
	}

	@Override
	public void onUsersLoaded(List<QBUser> users)
	{
	
	}

	@Override
	public void onMessagesLoaded(List<QBChatMessage> messages, Bundle bundle)
	{

	}

	@Override
	public void onUserAddedToDialog(QBChatDialog chatDialog, QBUser qbUser)
	{
		// The dialog takes the other user's full name when there is one and is passed to
		// ChatActivity as the "dialog" extra.
		if (qbUser.getFullName() != null) chatDialog.setName(qbUser.getFullName());
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("dialog", chatDialog);
		startActivity(intent);
		LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
	}

	@Override
	public void onItemSelected(Object item)
	{
		// Items arrive from the adapter as Object and are cast to Member. Storing the member must
		// precede the lookup that reads it.
		selectedMember = (Member) item;
		fetchMemberByEmail();

	}

	@Override
	public void showProgress()
	{
		setOnRefreshListener.setRefreshing(true);
	}

	@Override
	public void showLoginError()
	{

	}

	@Override
	public void hideProgress()
	{
		// Clears both forms of progress: the loading dialog and the refresh spinner.
		LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
		setOnRefreshListener.setRefreshing(false);
	}

	@Override
	public void showSnackbar(String message, View.OnClickListener listener)
	{

	}

	@Override
	public void onLoggedOut()
	{
	}

	@Override
	public void onLoginError(QBResponseException e)
	{

	}

	@Override
	public void onUnexpectedError(Throwable throwable)
	{

	}

	@Override
	public void onResponseError(QBResponseException e)
	{

	}

	@Override
	public void onDialogError(QBResponseException e)
	{

	}

	@Override
	public void onMessageError(QBResponseException e)
	{

	}

	@Override
	public void onMessageReceived(QBChatDialog dialog, QBChatMessage entity)
	{

	}

	@OnTextChanged(value = R.id.search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onTextChanged(Editable editable)
	{
		filterMembers(editable.toString());
	}

	/**
	 * Matches the query as a case-insensitive substring of firstName only; for example, "an"
	 * matches both "Ana" and "Daniel". An empty query copies every member. When nothing remains,
	 * the empty view says whether the course has no members or the query matched none.
	 */
	private void filterMembers(String query)
	{

		filteredMembers.clear();

		if (!query.isEmpty())
		{
			for (Member member : members)
				if (member.firstName.toLowerCase().contains(query.toLowerCase()))
					filteredMembers.add(member);
		}
		else
			filteredMembers.addAll(members);

		if (!filteredMembers.isEmpty())
			containerEmpty.setVisibility(View.INVISIBLE);
		else
		{
			if (members.isEmpty())
				textViewEmpty.setText(R.string.msg_no_members);
			else
				textViewEmpty.setText(R.string.msg_no_matched_members);

			containerEmpty.setVisibility(View.VISIBLE);
		}

		membersAdapter.notifyDataSetChanged();
	}

	private void setupRecyclerView()
	{
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		RecyclerView.ItemDecoration itemDecoration = new LineDividerDecoration(this);
		recyclerView.addItemDecoration(itemDecoration);

		setOnRefreshListener.setColorSchemeResources(R.color.refreshColor1,
			R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);

		members = new ArrayList<>();
		filteredMembers = new ArrayList<>();

		// The adapter receives filteredMembers, the list filterMembers refills. It also receives
		// this activity as the listener that reaches onItemSelected.
		membersAdapter = new MembersMessagingAdapter(this, filteredMembers, this);
		recyclerView.setAdapter(membersAdapter);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(R.string.str_members);
	}

}
