package com.midedor.sdk.login;

/*渠道SDK*/
public abstract interface LoginProvider
{
  public abstract void login(String content, String pwd, LoginSdkCallback callback);
}
