package com.norvolix.lzTrafficPolice.fragment_business.fees.bean;

/**
 * One fee item of a bill, mapped by Gson from the jfxm array; values are text.
 */
public class Fees_JfxmBean {
    private String itemName;//收费项目
    private String num;//数量
    private String price;//金额

    public String getItemName() {
        return itemName;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
