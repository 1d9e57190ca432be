package io.realm;

/**
 * Declares Realm accessor pairs for a material's file. It records the material id, a remote URL, a
 * local path and a type, all as Strings.
 */
public interface MaterialFilesRealmRealmProxyInterface {
    public String realmGet$materialId();
    public void realmSet$materialId(String value);
    public String realmGet$fileUrl();
    public void realmSet$fileUrl(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
