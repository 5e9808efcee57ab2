/*
 * Declares the callback that receives the parsed top news list.
 */
package com.norvolix.lzTrafficPolice.fragment_main.Consultation.view;

import com.norvolix.lzTrafficPolice.vo.TopNews;

import java.util.List;

public interface ConsultationView {

    void getTopNews(List<TopNews>list);
}
