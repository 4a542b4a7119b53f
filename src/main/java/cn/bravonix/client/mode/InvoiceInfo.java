/*
 * Read-only record of one invoice request. Every value, money and status included, is kept as a
 * String, and the class itself never assigns any field.
 */
package cn.bravonix.client.mode;

/**
 * 发票申请记录.
 */
public class InvoiceInfo {

    private String time;
    private String invoiceName;// 发票抬头
    private String invoiceDetail;// 发票内容
    /**
     * Held as text, so any sum or comparison needs parsing first.
     */
    private String invoiceMoney;
    private String status;
    private String expressInfo;
    private String iNumber;// 发票号
    private String companyId;// 纳税人识别号

    public String getTime() {
        return time;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceDetail() {
        return invoiceDetail;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getStatus() {
        return status;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public String getiNumber() {
        return iNumber;
    }

    public String getCompanyId() {
        return companyId;
    }
}
