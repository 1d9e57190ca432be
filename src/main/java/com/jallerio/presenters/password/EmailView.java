/*
 * Single entry point through which a screen hands over a typed email.
 */
package com.jallerio.presenters.password;

public interface EmailView {

    void submitEmail(String email);

}
