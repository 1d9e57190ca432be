/*
 * Declares the Realm accessor pairs for an answer's attached file. Each field gets a realmGet$ and
 * a realmSet$ method, and every field is a String, including size.
 */
package io.realm;

public interface AnswerFileDataRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
    public String realmGet$size();
    public void realmSet$size(String value);
    public String realmGet$imageBase64();
    public void realmSet$imageBase64(String value);
}
