/*
 * Shows an LTI launch in a WebView. The LtiRequest from the launching intent becomes an HTML page
 * that posts a signed form into an iframe inside the page by itself. onCreate builds that page,
 * attaches a WebViewClient that shows the progress bar while a page loads, enables JavaScript and
 * loads the HTML straight from a string. The request's fields reach the page only as JSON embedded
 * in a script variable; the Java side never reads them itself.
 */
package com.jallerio.presention.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.office_mix.LtiRequest;

public class WebBrowserActivity extends BaseSwipeActivity {
    /**
     * Hosts the generated launch page and, after the form posts, the LTI tool's content inside the
     * page's iframe.
     */
    @BindView(R.id.webView1)
    WebView webView;
    /**
     * Shown while the WebView loads a page. It is separate from the loader inside the page, which
     * waits for the iframe's own load event.
     */
    @BindView(R.id.progressBar4)
    ProgressBar progressBar;

    // LTI launch page; the request goes into the page as Mix, which the form is bound to.
    private String buildLtiHtml(LtiRequest ltiRequest) {
        // The form fields are bound to $scope.ltiRequest, which is read from the global Mix, the
        // request as JSON. Once the last field renders, "lti.redirect.details" is emitted and the
        // form posts into the iframe.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "    <script src=\"https://ajax.googleapis.com/ajax/libs/angularjs/1.4.8/angular.min.js\"></script>\n" +
                "    <script src=\"https://appsforoffice.microsoft.com/lib/1/hosted/office.js\" type=\"text/javascript\"></script>\n" +
                "    \n" +
                "    <body>\n" +
                "        \n" +
                "        <div ng-app=\"myApp\" ng-controller=\"myCtrl\">\n" +
                "            \n" +
                "            <form id=\"ltiFormDetails\" data-submit-event=\"lti.redirect.details\" action=\"{{ltiAction}}\" method=\"post\" target=\"lti_iframe_details\">\n" +
                "                <input type=\"hidden\" name=\"oauth_signature\" value=\"{{ltiRequest.Signature}}\" />\n" +
                "                <input type=\"hidden\" data-done-event=\"lti.redirect.details\" ng-repeat=\"field in ltiRequest.Fields\" name=\"{{field.Key}}\" value=\"{{field.Value}}\" />\n" +
                "            </form>\n" +
                "            <div id=\"loadingLtiDetailsFrame\" data-ng-if=\"!frameLoaded\" class=\"text-center router-animation-loader\">\n" +
                "                <em class=\"fa lms-loading-indicator\"></em></div>\n" +
                "            \n" +
                "            <div data-ng-show=\"frameLoaded\">\n" +
                "                <iframe id=\"myIFrame\" name=\"lti_iframe_details\" class=\"embed-responsive-item\" data-lms-onload=\"triggerFrameLoaded()\" allowfullscreen>\n" +
                "                </iframe>\n" +
                "            </div>\n" +
                "        </div>\n" +
                "        \n" +
                "    </body>\n" +
                "    \n" +
                "    \n" +
                "    <script>\n" +
                "        function myFunc(str)\n" +
                "        {\n" +
                "            alert(str);\n" +
                "        }\n" +
                "    \n" +
                "        var Mix =" + new Gson().toJson(ltiRequest) + ";\n" +
                "        var ToOBJ = function(str){\n" +
                "            console.log(\"i am herer\" + str);;\n" +
                "            Mix = JSON.parse(str);\n" +
                "              console.log(\"i am there\" + Mix);;\n" +
                "        }\n" +
                "    \n" +
                "        var app = angular.module('myApp', []);\n" +
                "        \n" +
                "        app.directive('lmsOnload', [function () {\n" +
                "                                    return {\n" +
                "                                    restrict: \"A\",\n" +
                "                                    scope: {\n" +
                "                                    callBack: '&lmsOnload'\n" +
                "                                    },\n" +
                "                                    link: function (scope, element, attrs) {\n" +
                "                                    element.on('load', function () {\n" +
                "                                               return scope.callBack();\n" +
                "                                               })\n" +
                "                                    }\n" +
                "                                    }\n" +
                "                                    }])\n" +
                "                                    \n" +
                "                                    app.directive('doneEvent', DoneEventDirective);\n" +
                "                                    DoneEventDirective.$inject = ['$timeout','$rootScope'];\n" +
                "                                    function DoneEventDirective($timeout, $rootScope) {\n" +
                "                                        return {\n" +
                "                                            restrict: 'A',\n" +
                "                                            replace: 'false',\n" +
                "                                            scope: true,\n" +
                "                                            template: '',\n" +
                "                                            link: function (scope, element, attrs) {\n" +
                "                                                if (scope.$last === true) {\n" +
                "                                                    $timeout(function () {\n" +
                "                                                             //common.events.publish(attrs.doneEvent);\n" +
                "                                                             $rootScope.$emit(attrs.doneEvent);\n" +
                "                                                             });\n" +
                "                                                }\n" +
                "                                            }\n" +
                "                                        };\n" +
                "                                    }\n" +
                "    \n" +
                "    \n" +
                "    \n" +
                "    app.directive('submitEvent', SubmitEventDirective);\n" +
                "    \n" +
                "    SubmitEventDirective.$inject = ['$timeout', '$rootScope'];\n" +
                "    function SubmitEventDirective($timeout, $rootScope) {\n" +
                "        return {\n" +
                "            restrict: 'A',\n" +
                "            replace: 'false',\n" +
                "            scope: false,\n" +
                "            template: '',\n" +
                "            link: function (scope, element, attrs) {\n" +
                "                $rootScope.$on(attrs.submitEvent, function (event, data) {\n" +
                "                               $timeout(function () {\n" +
                "                                        element[0].submit();\n" +
                "                                        })\n" +
                "                               });\n" +
                "            }\n" +
                "        };\n" +
                "    }\n" +
                "    \n" +
                "    \n" +
                "    app.controller('myCtrl', function($scope, $sce, $timeout) {\n" +
                "                   \n" +
                "                   $scope.triggerFrameLoaded = function()\n" +
                "                   {\n" +
                "                   $timeout(function () {\n" +
                "                            $scope.frameLoaded = true;\n" +
                "                            });\n" +
                "                   }\n" +
                "                   \n" +
                "                   \n" +
                "                   $scope.frameLoaded = false;\n" +
                "                   //var ltiRequest ={}; //var ltiRequest ={};\n" +
                "                   //JSON.parse(jsonString);\n" +
                "                   $scope.ltiRequest = Mix;\n" +
                "                   $scope.ltiAction = $sce.trustAsResourceUrl(Mix && Mix.Action);\n" +
                "                   \n" +
                "                   });\n" +
                "        </script>\n" +
                "</html>\n";
    }

    /**
     * The order matters. Views are bound after the layout is set, the page is built before
     * loading, and the client is attached before loadDataWithBaseURL so the start of this first
     * load is seen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        setUpContentView();
        // Must follow setContentView, or the required view lookups would find nothing and throw.
        ButterKnife.bind(this);
        // This may be null if the extra is missing; the page then has no form to post.
        LtiRequest request = getIntent().getParcelableExtra("ltiRequest");
        // Gson serializes the whole request into the page's Mix variable. The controller copies
        // Mix into $scope.ltiRequest and wraps Mix.Action with $sce.trustAsResourceUrl as the
        // form's action. Each Fields entry becomes a hidden input named by Key with its Value,
        // next to the Signature input. The $timeout in the done and submit directives defers the
        // emit and the submit until Angular's current digest ends. A null request is written as
        // the literal null, so no fields repeat and nothing is ever submitted.
        String html = buildLtiHtml(request);

        // Setting a client also keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar once the page has finished loading.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar again for every new page load the WebView starts.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        // The launch page is an AngularJS page; the request's values may hold '%' and '#'.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL the page's base is about:blank, so its script tags must use
        // absolute addresses, as they do. The HTML is passed in as text/html in UTF-8, with no
        // history URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected View getSnackbarAnchor() {
        return null;
    }

}
