package com.facebook.login;

/** Stand-in for the Facebook SDK's login result (see LoginManager): the account is in Profile. */
public class LoginResult {
}
