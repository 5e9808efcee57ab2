/*
 * Carries one examination-site row as a plain value object: each field is a String reached through
 * a getter/setter pair, with no parsing, defaults or cross-field checks. Limits, fees, counts and
 * dates are all stored as text, so any numeric or date meaning is applied by callers, not here.
 */
package com.norvolix.lzTrafficPolice.vo.examAppionment;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts as
 * null until its setter runs.
 */
public class Drv_examination_siteVO {
	private String kcmc;         // 考场名称
	private String kcdddh;       // 考场地点代号
	private String kskm;         // 考试科目
	private String fzms;         // 辅助描述
	private String kmeyyms;      // 科目二运营描述
	private String cklwrq;       // 产考来往日期
	private String ysr;          // 验收人
	private String jbr;          // 经办人
	/**
	 * These limit fields are text, so comparing them with String.compareTo orders by characters,
	 * not value: "9" compares greater than "10"; convert to a number first when ordering or
	 * checking against a limit.
	 */
	private String kmezkrsxz;    // 科目二总考人数限制
	private String kmeksrsxz;    // 科目二开始时间限制
	private String kmeckrsxz;    // 科目二总考时限制
	private String zdysrq;       // 最大预约人数
	/**
	 * Time and date fields here are unformatted Strings; no pattern is enforced, so two
	 * differently written forms of the same moment are stored as different values.
	 */
	private String gxsj;         // 更新时间
	/**
	 * Fee fields are Strings; no arithmetic is done on them, so totals must be computed by callers
	 * after parsing.
	 */
	private String zksfdz;       // 总考试费单价
	private String xh;

	private String jyw;          // 警员卫
	private String kkcx;         // 可开车型
	private String fzjg;         // 颁发机关
	private String sjms;         // 实际描述
	private String ywlx;         // 业务类型
	private String kxxm;         // 科目项目
	private String csbj;
	private String bj;
	private String cjsj;
	private String zklwrq;       // 总考来往日期
	private String cksfdz;       // 成考实费单价
	private String cksbs;        // 成考申报数
	private String glbm;         // 管理编码
	private String kczt;         // 考场状态
	private String zksbs;        // 总考申报数
		
	/**
	 * Accessors are declared in a different order from the fields; the order carries no meaning,
	 * and each getter simply returns its own field.
	 */
	public String getCksbs() {
		return cksbs;
	}
	/**
	 * The parameter shares the field's name, so this. is required here; dropping it would assign
	 * the parameter to itself.
	 */
	public void setCksbs(String cksbs) {
		this.cksbs = cksbs;
	}
	public String getCsbj() {
		return csbj;
	}
	public void setCsbj(String csbj) {
		this.csbj = csbj;
	}
	public String getKxxm() {
		return kxxm;
	}
	public void setKxxm(String kxxm) {
		this.kxxm = kxxm;
	}
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getGlbm() {
		return glbm;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	public String getKskm() {
		return kskm;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public String getKcdddh() {
		return kcdddh;
	}
	public void setKcdddh(String kcdddh) {
		this.kcdddh = kcdddh;
	}
	public String getKkcx() {
		return kkcx;
	}
	public void setKkcx(String kkcx) {
		this.kkcx = kkcx;
	}
	public String getZdysrq() {
		return zdysrq;
	}
	public void setZdysrq(String zdysrq) {
		this.zdysrq = zdysrq;
	}
	
	public String getYsr() {
		return ysr;
	}

	public void setYsr(String ysr) {
		this.ysr = ysr;
	}
	
	public String getKmeyyms() {
		return kmeyyms;
	}
	public void setKmeyyms(String kmeyyms) {
		this.kmeyyms = kmeyyms;
	}
	public String getSjms() {
		return sjms;
	}
	public void setSjms(String sjms) {
		this.sjms = sjms;
	}
	public String getFzms() {
		return fzms;
	}
	public void setFzms(String fzms) {
		this.fzms = fzms;
	}
	
	public String getKmeksrsxz() {
		return kmeksrsxz;
	}
	public void setKmeksrsxz(String kmeksrsxz) {
		this.kmeksrsxz = kmeksrsxz;
	}
	public String getKmezkrsxz() {
		return kmezkrsxz;
	}
	public void setKmezkrsxz(String kmezkrsxz) {
		this.kmezkrsxz = kmezkrsxz;
	}
	public String getKmeckrsxz() {
		return kmeckrsxz;
	}
	public void setKmeckrsxz(String kmeckrsxz) {
		this.kmeckrsxz = kmeckrsxz;
	}
	public String getJbr() {
		return jbr;
	}
	public void setJbr(String jbr) {
		this.jbr = jbr;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public String getGxsj() {
		return gxsj;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	public String getJyw() {
		return jyw;
	}
	public void setJyw(String jyw) {
		this.jyw = jyw;
	}
	public String getBj() {
		return bj;
	}
	public void setBj(String bj) {
		this.bj = bj;
	}
	public String getZksfdz() {
		return zksfdz;
	}
	public void setZksfdz(String zksfdz) {
		this.zksfdz = zksfdz;
	}
	public String getCksfdz() {
		return cksfdz;
	}
	public void setCksfdz(String cksfdz) {
		this.cksfdz = cksfdz;
	}
	public String getZklwrq() {
		return zklwrq;
	}
	public void setZklwrq(String zklwrq) {
		this.zklwrq = zklwrq;
	}
	public String getCklwrq() {
		return cklwrq;
	}
	public void setCklwrq(String cklwrq) {
		this.cklwrq = cklwrq;
	}
	
	/**
	 * Returns the stored status text as set; null when never set.
	 */
	public String getKczt() {
		return kczt;
	}
	public void setKczt(String kczt) {
		this.kczt = kczt;
	}
	public String getZksbs() {
		return zksbs;
	}
	/**
	 * Overwrites any earlier value; like every setter in this class it accepts null and unchecked
	 * text.
	 */
	public void setZksbs(String zksbs) {
		this.zksbs = zksbs;
	}
}
