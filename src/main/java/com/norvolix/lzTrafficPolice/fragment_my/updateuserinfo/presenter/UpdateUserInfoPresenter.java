/*
 * Single entry point that submits a user's edited profile fields.
 */
package com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.presenter;

public interface UpdateUserInfoPresenter {

    void updateuserinfo(String sfz, String nickName,String telPhone,String sj);
}
