package com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.presenter;

public interface UpdateUserInfoPresenter {

    void updateuserinfo(String sfz, String bew,String xm,String sj);
}
