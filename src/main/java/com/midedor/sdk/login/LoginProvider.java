/*
 * Pluggable login back end that LoginManager hands each login request to.
 */
package com.midedor.sdk.login;

/*渠道SDK*/
public interface LoginProvider
{
  void login(String url, String params, LoginSdkCallback callback);
}
