/*
 * Holds server addresses and login URLs as static fields that configure() fills in. configure must
 * run before the URL getters or login fields are used, because baseUrl is null until then. When
 * the "backend.url" system property is set, its value replaces the base, proxy and assessments
 * addresses, and every login URL is built from the resulting baseUrl.
 */
package com.jallerio.util;

public class ServerConfig {

    /**
     * Until configure runs, string concatenation turns this null into the text "null" in every URL
     * built from it.
     */
    public static String baseUrl;

    public static String secondaryServerUrl;

    public static String proxyUrl;

    public static String googleLoginUrl;
    public static String microsoftLoginUrl;
    public static String office365LoginUrl;
    public static String facebookLoginUrl;
    public static String adfsLoginUrl;
    public static String identityServerLoginUrl;

    public static String assessmentsUrl;

    public static String supportEmail = "support@company.example";

    public static int maxCachedFiles = 10;

    public static int defaultItemCount = 20;

    /**
     * Tenant "t1" gives baseUrl + "/t1/default/Home/LicenseAgreement"; the privacy and terms URLs
     * below follow the same pattern.
     */
    public static String getLicenseAgreementUrl(String tenantName){
        return baseUrl + "/" + tenantName + "/default/Home/LicenseAgreement";
    }

    public static String getPrivacyPolicyUrl(String tenantName){
        return baseUrl + "/" + tenantName + "/default/Home/PrivacyPolicy";
    }

    public static String getTermsOfUseUrl(String tenantName){
        return baseUrl + "/" + tenantName + "/default/Home/TermsOfUse";
    }

    /**
     * The system property "backend.url", when set, points all servers at one address (the backend
     * stand-in on this machine).
     */
    public static void configure() {

        baseUrl = System.getProperty("backend.url", "https://www.portal.example");

        proxyUrl = System.getProperty("backend.url", "https://relay.example");

        assessmentsUrl = System.getProperty("backend.url", "https://exams.example");

        // configure replaces the default support contact.
        supportEmail = "help@school.example";

        // These login values are paths relative to a server and differ only in the identity
        // provider named in acr_values. Their redirect_uri embeds baseUrl, so they must be built
        // after baseUrl is set.
        googleLoginUrl = "/identity/connect/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=" + baseUrl + "/externalLogin/success.html&response_type=token&acr_values=idp:Google&scope=winjigo";
        microsoftLoginUrl = "/identity/connect/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=" + baseUrl + "/externalLogin/success.html&response_type=token&acr_values=idp:Microsoft&scope=winjigo";
        office365LoginUrl = "/identity/connect/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=" + baseUrl + "/externalLogin/success.html&response_type=token&acr_values=idp:office365&scope=winjigo";
        facebookLoginUrl = "/identity/connect/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=" + baseUrl + "/externalLogin/success.html&response_type=token&acr_values=idp:Facebook&scope=winjigo";
        adfsLoginUrl = "/identity/connect/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=" + baseUrl + "/externalLogin/success.html&response_type=token&acr_values=idp:ADFS&scope=winjigo";
        // Unlike the other login values, this one is prefixed with baseUrl, so it is an absolute
        // address.
        identityServerLoginUrl = baseUrl + "/identity/connect/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=" + baseUrl + "/externalLogin/success.html&response_type=token&acr_values=idp:IEIdentityServer&scope=winjigo";
    }
}
