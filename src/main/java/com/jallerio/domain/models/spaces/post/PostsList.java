/*
 * Represents one post in a feed page as Gson reads it, extending BaseDownloadObject: author
 * details, body, date, comment count, attached-file references and links, ownership and edit
 * flags, and a Reflection. It is also an Android Parcelable. writeToParcel writes twenty-one
 * values and the Parcel constructor reads them back in the same order; the nested PostFileData and
 * Reflection go through their own Parcelable code, and the two booleans are stored as single
 * bytes. Post holds a list of these entries.
 */
package com.jallerio.domain.models.spaces.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.download.BaseDownloadObject;

public class PostsList extends BaseDownloadObject implements Parcelable {
    @SerializedName("UserProfilePictureUrlSmall")
    private String UserProfilePictureUrlSmall;

    @SerializedName("Body")
    private String Body;

    @SerializedName("IsUserCanViewUserProfile")
    private String IsUserCanViewUserProfile;

    /**
     * Taken from the JSON count, not from any list held here; 0 when the key is missing.
     */
    @SerializedName("NumberOfComments")
    private int NumberOfComments;

    /**
     * PostFileId, PostFileData, PostFileUri and PostFileMinifiedUri each describe the attachment
     * separately; nothing here keeps them in step.
     */
    @SerializedName("PostFileId")
    private String PostFileId;

    /**
     * A nested object that Gson parses into PostFileData; it stays null when the JSON has no such
     * key.
     */
    @SerializedName("PostFileData")
    private PostFileData PostFileData;

    @SerializedName("PlayURL")
    private String PlayURL;

    @SerializedName("UserId")
    private String UserId;

    /**
     * IsPostContainsImage, IsFileAdded, IsActive and UnableToPlayOfficeDocument are raw strings,
     * so callers compare text; only IsOwner and IsEdited are real booleans.
     */
    @SerializedName("IsPostContainsImage")
    private String IsPostContainsImage;

    @SerializedName("IsFileAdded")
    private String IsFileAdded;

    @SerializedName("PostFileMinifiedUri")
    private String PostFileMinifiedUri;

    @SerializedName("UnableToPlayOfficeDocument")
    private String UnableToPlayOfficeDocument;

    @SerializedName("PostDate")
    private String PostDate;

    @SerializedName("IsOwner")
    private boolean IsOwner;

    @SerializedName("IsActive")
    private String IsActive;

    @SerializedName("UserProfilePictureUrl")
    private String UserProfilePictureUrl;

    @SerializedName("Reflection")
    private Reflection Reflection;

    @SerializedName("UserFullName")
    private String UserFullName;

    @SerializedName("Id")
    private String Id;

    /**
     * A boolean here, while PostComments keeps its IsEdited as a string.
     */
    @SerializedName("IsEdited")
    private boolean IsEdited;

    @SerializedName("PostFileUri")
    private String PostFileUri;

    /**
     * Empty constructor for Gson or manual creation; the Parcel constructor is the only other way
     * to make one.
     */
    public PostsList() {}

    /**
     * Restores the fields in exactly the order writeToParcel wrote them; Parcel data carries no
     * names, so a read placed out of order would give every later field the wrong value.
     */
    protected PostsList(Parcel in) {
        UserProfilePictureUrlSmall = in.readString();
        Body = in.readString();
        IsUserCanViewUserProfile = in.readString();
        NumberOfComments = in.readInt();
        PostFileId = in.readString();
        // Reads the nested file object using PostFileData's class loader, so its CREATOR can be
        // found; this pairs with the writeParcelable call in writeToParcel.
        PostFileData = in.readParcelable(PostFileData.class.getClassLoader());
        PlayURL = in.readString();
        UserId = in.readString();
        IsPostContainsImage = in.readString();
        IsFileAdded = in.readString();
        PostFileMinifiedUri = in.readString();
        UnableToPlayOfficeDocument = in.readString();
        PostDate = in.readString();
        // IsOwner was written as byte 1 or 0, and any nonzero byte reads back as true, so true
        // becomes 1 and then true again.
        IsOwner = in.readByte() != 0;
        IsActive = in.readString();
        UserProfilePictureUrl = in.readString();
        // The same nested pattern as PostFileData, here for Reflection, whose own Parcel
        // constructor reads its state and count.
        Reflection = in.readParcelable(com.jallerio.domain.models.spaces.post.Reflection.class.getClassLoader());
        UserFullName = in.readString();
        Id = in.readString();
        // IsEdited uses > 0 rather than != 0; for the 1 or 0 that writeToParcel stores, both tests
        // agree: 1 > 0 gives true and 0 > 0 gives false.
        IsEdited = in.readByte() > 0;
        PostFileUri = in.readString();
    }

    /**
     * The public static CREATOR that Android looks up to rebuild a PostsList from a Parcel or to
     * size an array of them; the type is spelled with its full package name.
     */
    public static final Creator<com.jallerio.domain.models.spaces.post.PostsList> CREATOR = new Creator<com.jallerio.domain.models.spaces.post.PostsList>() {
        @Override
        public com.jallerio.domain.models.spaces.post.PostsList createFromParcel(Parcel in) {
            return new com.jallerio.domain.models.spaces.post.PostsList(in);
        }

        @Override
        public com.jallerio.domain.models.spaces.post.PostsList[] newArray(int size) {
            return new com.jallerio.domain.models.spaces.post.PostsList[size];
        }
    };

    public String getBody() {
        return Body;
    }

    public String getId() {
        return Id;
    }

    public String getIsActive() {
        return IsActive;
    }

    /**
     * getIsEdited and getIsOwner return plain booleans, which are false when absent from the JSON.
     */
    public boolean getIsEdited() {
        return IsEdited;
    }

    public String getIsFileAdded() {
        return IsFileAdded;
    }

    public boolean getIsOwner() {
        return IsOwner;
    }

    public String getIsPostContainsImage() {
        return IsPostContainsImage;
    }

    public String getIsUserCanViewUserProfile() {
        return IsUserCanViewUserProfile;
    }

    public int getNumberOfComments() {
        return NumberOfComments;
    }

    public String getPlayURL() {
        return PlayURL;
    }

    public String getPostDate() {
        return PostDate;
    }

    public com.jallerio.domain.models.spaces.post.PostFileData getPostFileData() {
        return PostFileData;
    }

    public String getPostFileId() {
        return PostFileId;
    }

    public String getPostFileMinifiedUri() {
        return PostFileMinifiedUri;
    }

    public String getPostFileUri() {
        return PostFileUri;
    }

    public com.jallerio.domain.models.spaces.post.Reflection getReflection() {
        return Reflection;
    }

    public String getUnableToPlayOfficeDocument() {
        return UnableToPlayOfficeDocument;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserProfilePictureUrl() {
        return UserProfilePictureUrl;
    }

    public String getUserProfilePictureUrlSmall() {
        return UserProfilePictureUrlSmall;
    }

    public void setBody(String Body) {
        this.Body = Body;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public void setIsEdited(boolean IsEdited) {
        this.IsEdited = IsEdited;
    }

    public void setIsFileAdded(String IsFileAdded) {
        this.IsFileAdded = IsFileAdded;
    }

    public void setIsOwner(boolean IsOwner) {
        this.IsOwner = IsOwner;
    }

    public void setIsPostContainsImage(String IsPostContainsImage) {
        this.IsPostContainsImage = IsPostContainsImage;
    }

    public void setIsUserCanViewUserProfile(String IsUserCanViewUserProfile) {
        this.IsUserCanViewUserProfile = IsUserCanViewUserProfile;
    }

    public void setNumberOfComments(int NumberOfComments) {
        this.NumberOfComments = NumberOfComments;
    }

    public void setPlayURL(String PlayURL) {
        this.PlayURL = PlayURL;
    }

    public void setPostDate(String PostDate) {
        this.PostDate = PostDate;
    }

    public void setPostFileData(com.jallerio.domain.models.spaces.post.PostFileData PostFileData) {
        this.PostFileData = PostFileData;
    }

    public void setPostFileId(String PostFileId) {
        this.PostFileId = PostFileId;
    }

    public void setPostFileMinifiedUri(String PostFileMinifiedUri) {
        this.PostFileMinifiedUri = PostFileMinifiedUri;
    }

    public void setPostFileUri(String postFileUri) {
        PostFileUri = postFileUri;
    }

    public void setReflection(com.jallerio.domain.models.spaces.post.Reflection Reflection) {
        this.Reflection = Reflection;
    }

    public void setUnableToPlayOfficeDocument(String UnableToPlayOfficeDocument) {
        this.UnableToPlayOfficeDocument = UnableToPlayOfficeDocument;
    }

    public void setUserFullName(String UserFullName) {
        this.UserFullName = UserFullName;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setUserProfilePictureUrl(String UserProfilePictureUrl) {
        this.UserProfilePictureUrl = UserProfilePictureUrl;
    }

    public void setUserProfilePictureUrlSmall(String UserProfilePictureUrlSmall) {
        this.UserProfilePictureUrlSmall = UserProfilePictureUrlSmall;
    }

    /**
     * Dumps every field under the "ClassPojo" label; PostFileData and Reflection print through
     * their own toString, so one call also shows the nested file and reflection details.
     */
    @Override
    public String toString() {
        return "ClassPojo [UserProfilePictureUrlSmall = " + UserProfilePictureUrlSmall + ", Body = " + Body + ", IsUserCanViewUserProfile = " + IsUserCanViewUserProfile + ", NumberOfComments = " + NumberOfComments + ", PostFileId = " + PostFileId + ", PostFileData = " + PostFileData + ", PlayURL = " + PlayURL + ", UserId = " + UserId + ", IsPostContainsImage = " + IsPostContainsImage + ", IsFileAdded = " + IsFileAdded + ", PostFileMinifiedUri = " + PostFileMinifiedUri + ", UnableToPlayOfficeDocument = " + UnableToPlayOfficeDocument + ", PostDate = " + PostDate + ", IsOwner = " + IsOwner + ", IsActive = " + IsActive + ", UserProfilePictureUrl = " + UserProfilePictureUrl + ", Reflection = " + Reflection + ", UserFullName = " + UserFullName + ", Id = " + Id + ", IsEdited = " + IsEdited + ", PostFileUri = " + PostFileUri + "]";
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty-one values in the order the Parcel constructor reads them; adding a field
     * means one write here and one read there at the same position, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UserProfilePictureUrlSmall);
        parcel.writeString(Body);
        parcel.writeString(IsUserCanViewUserProfile);
        parcel.writeInt(NumberOfComments);
        parcel.writeString(PostFileId);
        // The flags argument i is passed on, so the nested PostFileData writes with the same
        // flags.
        parcel.writeParcelable(PostFileData, i);
        parcel.writeString(PlayURL);
        parcel.writeString(UserId);
        parcel.writeString(IsPostContainsImage);
        parcel.writeString(IsFileAdded);
        parcel.writeString(PostFileMinifiedUri);
        parcel.writeString(UnableToPlayOfficeDocument);
        parcel.writeString(PostDate);
        // Booleans go out as one byte, 1 for true and 0 for false, matching the readByte checks in
        // the constructor.
        parcel.writeByte(this.IsOwner ? (byte) 1 : (byte) 0);
        parcel.writeString(IsActive);
        parcel.writeString(UserProfilePictureUrl);
        parcel.writeParcelable(Reflection, i);
        parcel.writeString(UserFullName);
        parcel.writeString(Id);
        parcel.writeByte((byte) (IsEdited ? 1 : 0));
        parcel.writeString(PostFileUri);
    }
}
