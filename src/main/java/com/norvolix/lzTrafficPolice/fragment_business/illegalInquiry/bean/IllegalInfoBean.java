/*
 * Holds one record as plain String fields, which Gson in QueryPresenterImpl fills by matching each
 * JSON key by reflection to the field of exactly the same name, case included. Keys with no
 * matching field are dropped, and absent keys leave the field null. Every field has a plain getter
 * and setter, and no value is checked or converted. Renaming a field stops Gson from filling it
 * unless the JSON key changes too.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.bean;

import java.io.Serializable;

/**
 * Implementing Serializable with no serialVersionUID lets Java serialization compute one from the
 * class shape, so adding, removing or renaming a field makes earlier serialized instances
 * unreadable. Gson builds instances through the implicit no-argument constructor; if a constructor
 * with parameters replaces it, Gson allocates objects without running any constructor.
 */
public class IllegalInfoBean implements Serializable {

    private String bz;
    private String bzz;
    private String cjfs;
    private String cjjg;
    private String cjjgmc;
    private String clbj;
    private String cldxbj;
    private String clfl;
    private String cljg;
    private String cljgmc;
    private String clpp;
    private String clsbdh;
    private String clsj;
    private String csys;
    private String dh;
    private String dsr;
    private String fdjh;
    private String fkje;
    private String fsjg;
    private String fzjg;
    private String gxsj;
    private String hphm;
    private String hpzl;
    private String jbr;
    private String jdcsyr;
    private String jdsbh;
    private String jdslb;
    private String jkbj;
    private String jkfs;
    private String jkrq;
    private String jllx;
    private String jsjg;
    private String jtfs;
    private String lrr;
    private String lrsj;
    private String lxfs;
    private String pzbh;
    private String scz;
    private String syxz;
    private String tzbj;
    private String tzrq;
    private String tzsh;
    private String wfbh;
    private String wfdd;
    private String wfdz;
    private String wfjfs;
    private String wfsj;
    private String wfxw;
    private String wsjyw;
    private String xh;
    private String xrms;
    private String zqmj;
    private String zsxxdz;
    private String zsxzqh;

    /**
     * Like every getter here, returns null when the parsed JSON had no such key and the setter was
     * never called.
     */
    public String getBz() {
        return bz;
    }

    /**
     * Gson writes fields directly and does not call setters, so logic added to a setter would not
     * run while a response is parsed.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getBzz() {
        return bzz;
    }

    public void setBzz(String bzz) {
        this.bzz = bzz;
    }

    public String getCjfs() {
        return cjfs;
    }

    public void setCjfs(String cjfs) {
        this.cjfs = cjfs;
    }

    public String getCjjg() {
        return cjjg;
    }

    public void setCjjg(String cjjg) {
        this.cjjg = cjjg;
    }

    public String getCjjgmc() {
        return cjjgmc;
    }

    public void setCjjgmc(String cjjgmc) {
        this.cjjgmc = cjjgmc;
    }

    public String getClbj() {
        return clbj;
    }

    public void setClbj(String clbj) {
        this.clbj = clbj;
    }

    public String getCldxbj() {
        return cldxbj;
    }

    public void setCldxbj(String cldxbj) {
        this.cldxbj = cldxbj;
    }

    public String getClfl() {
        return clfl;
    }

    public void setClfl(String clfl) {
        this.clfl = clfl;
    }

    public String getCljg() {
        return cljg;
    }

    public void setCljg(String cljg) {
        this.cljg = cljg;
    }

    public String getCljgmc() {
        return cljgmc;
    }

    public void setCljgmc(String cljgmc) {
        this.cljgmc = cljgmc;
    }

    public String getClpp() {
        return clpp;
    }

    public void setClpp(String clpp) {
        this.clpp = clpp;
    }

    public String getClsbdh() {
        return clsbdh;
    }

    public void setClsbdh(String clsbdh) {
        this.clsbdh = clsbdh;
    }

    public String getClsj() {
        return clsj;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public String getCsys() {
        return csys;
    }

    public void setCsys(String csys) {
        this.csys = csys;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getDsr() {
        return dsr;
    }

    public void setDsr(String dsr) {
        this.dsr = dsr;
    }

    public String getFdjh() {
        return fdjh;
    }

    public void setFdjh(String fdjh) {
        this.fdjh = fdjh;
    }

    public String getFkje() {
        return fkje;
    }

    public void setFkje(String fkje) {
        this.fkje = fkje;
    }

    public String getFsjg() {
        return fsjg;
    }

    public void setFsjg(String fsjg) {
        this.fsjg = fsjg;
    }

    public String getFzjg() {
        return fzjg;
    }

    public void setFzjg(String fzjg) {
        this.fzjg = fzjg;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public String getJbr() {
        return jbr;
    }

    public void setJbr(String jbr) {
        this.jbr = jbr;
    }

    public String getJdcsyr() {
        return jdcsyr;
    }

    public void setJdcsyr(String jdcsyr) {
        this.jdcsyr = jdcsyr;
    }

    public String getJdsbh() {
        return jdsbh;
    }

    public void setJdsbh(String jdsbh) {
        this.jdsbh = jdsbh;
    }

    public String getJdslb() {
        return jdslb;
    }

    public void setJdslb(String jdslb) {
        this.jdslb = jdslb;
    }

    public String getJkbj() {
        return jkbj;
    }

    public void setJkbj(String jkbj) {
        this.jkbj = jkbj;
    }

    public String getJkfs() {
        return jkfs;
    }

    public void setJkfs(String jkfs) {
        this.jkfs = jkfs;
    }

    public String getJkrq() {
        return jkrq;
    }

    public void setJkrq(String jkrq) {
        this.jkrq = jkrq;
    }

    public String getJllx() {
        return jllx;
    }

    public void setJllx(String jllx) {
        this.jllx = jllx;
    }

    public String getJsjg() {
        return jsjg;
    }

    public void setJsjg(String jsjg) {
        this.jsjg = jsjg;
    }

    public String getJtfs() {
        return jtfs;
    }

    public void setJtfs(String jtfs) {
        this.jtfs = jtfs;
    }

    public String getLrr() {
        return lrr;
    }

    public void setLrr(String lrr) {
        this.lrr = lrr;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public String getPzbh() {
        return pzbh;
    }

    public void setPzbh(String pzbh) {
        this.pzbh = pzbh;
    }

    public String getScz() {
        return scz;
    }

    public void setScz(String scz) {
        this.scz = scz;
    }

    public String getSyxz() {
        return syxz;
    }

    public void setSyxz(String syxz) {
        this.syxz = syxz;
    }

    public String getTzbj() {
        return tzbj;
    }

    public void setTzbj(String tzbj) {
        this.tzbj = tzbj;
    }

    public String getTzrq() {
        return tzrq;
    }

    public void setTzrq(String tzrq) {
        this.tzrq = tzrq;
    }

    public String getTzsh() {
        return tzsh;
    }

    public void setTzsh(String tzsh) {
        this.tzsh = tzsh;
    }

    public String getWfbh() {
        return wfbh;
    }

    public void setWfbh(String wfbh) {
        this.wfbh = wfbh;
    }

    public String getWfdd() {
        return wfdd;
    }

    public void setWfdd(String wfdd) {
        this.wfdd = wfdd;
    }

    /**
     * Read by ListAdapter as the text of the WFDZ view in each row.
     */
    public String getWfdz() {
        return wfdz;
    }

    public void setWfdz(String wfdz) {
        this.wfdz = wfdz;
    }

    public String getWfjfs() {
        return wfjfs;
    }

    public void setWfjfs(String wfjfs) {
        this.wfjfs = wfjfs;
    }

    /**
     * Read by ListAdapter as the text of the WFSJ1 view in each row.
     */
    public String getWfsj() {
        return wfsj;
    }

    public void setWfsj(String wfsj) {
        this.wfsj = wfsj;
    }

    public String getWfxw() {
        return wfxw;
    }

    public void setWfxw(String wfxw) {
        this.wfxw = wfxw;
    }

    public String getWsjyw() {
        return wsjyw;
    }

    public void setWsjyw(String wsjyw) {
        this.wsjyw = wsjyw;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXrms() {
        return xrms;
    }

    public void setXrms(String xrms) {
        this.xrms = xrms;
    }

    public String getZqmj() {
        return zqmj;
    }

    public void setZqmj(String zqmj) {
        this.zqmj = zqmj;
    }

    public String getZsxxdz() {
        return zsxxdz;
    }

    public void setZsxxdz(String zsxxdz) {
        this.zsxxdz = zsxxdz;
    }

    public String getZsxzqh() {
        return zsxzqh;
    }

    public void setZsxzqh(String zsxzqh) {
        this.zsxzqh = zsxzqh;
    }
}
