package com.norvolix.lzTrafficPolice.fragment_main.Consultation.presenter;

public interface ConsultationPresenter {
    /**
     * Results are delivered through ConsultationView.getTopNews.
     */
    void getTopNewsList(String CompanyID, String GroupID);
}
