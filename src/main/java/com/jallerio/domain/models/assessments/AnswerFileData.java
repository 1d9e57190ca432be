/*
 * Describes one file attached to an answer. It is a Realm row keyed by id, Gson fills it from
 * JSON, and Android can pass it between components as a Parcel. The public getters and setters
 * never touch the fields directly; they call the realmGet$/realmSet$ accessors, which a
 * RealmObjectProxy subclass can replace so that reads and writes reach the database. On a plain
 * instance those accessors just read and write the backing fields. The Parcel constructor and
 * writeToParcel must move the six strings in one shared order.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.AnswerFileDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AnswerFileData extends RealmObject implements Parcelable, AnswerFileDataRealmProxyInterface {


    /**
     * Realm primary key, so no two stored AnswerFileData rows can share an id. Gson reads it from
     * the JSON key id.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("size")
    @Expose
    private String size;

    @SerializedName("contentType")
    @Expose
    private String contentType;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("imageBase64")
    @Expose
    private String imageBase64;


    /**
     * Both constructors inject the Realm context only when the runtime object is a proxy. For a
     * plain new AnswerFileData the instanceof check fails and nothing happens.
     */
    public AnswerFileData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected AnswerFileData(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The read order id, name, size, contentType, imageBase64, url must mirror writeToParcel.
        // imageBase64 comes before url here, unlike the field declarations, so reordering only one
        // side would put the URL into imageBase64 and the base64 text into url.
        realmSet$id(in.readString());
        realmSet$name(in.readString());
        realmSet$size(in.readString());
        realmSet$contentType(in.readString());
        realmSet$imageBase64(in.readString());
        realmSet$url(in.readString());
    }

    /**
     * Android's Parcelable contract. createFromParcel delegates to the Parcel constructor, and
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<AnswerFileData> CREATOR = new Creator<AnswerFileData>() {
        @Override
        public AnswerFileData createFromParcel(Parcel in) {
            return new AnswerFileData(in);
        }

        @Override
        public AnswerFileData[] newArray(int size) {
            return new AnswerFileData[size];
        }
    };

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getSize() {
        return realmGet$size();
    }

    public void setSize(String size) {
        realmSet$size(size);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getImageBase64() {
        return realmGet$imageBase64();
    }

    public void setImageBase64(String imageBase64) {
        realmSet$imageBase64(imageBase64);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // writeString accepts null, so any unset field round-trips as null.
        parcel.writeString(realmGet$id());
        parcel.writeString(realmGet$name());
        parcel.writeString(realmGet$size());
        parcel.writeString(realmGet$contentType());
        parcel.writeString(realmGet$imageBase64());
        parcel.writeString(realmGet$url());


    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(String size) {
        this.size = size;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String realmGet$imageBase64() {
        return imageBase64;
    }

    @Override
    public void realmSet$imageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
