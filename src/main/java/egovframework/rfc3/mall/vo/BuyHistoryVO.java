/*
 * Records one action taken on a purchase, keyed by buyCode, with the action, the IP it came from,
 * a message and a timestamp; every value is stored without checks.
 */
package egovframework.rfc3.mall.vo;

import java.util.Date;

public class BuyHistoryVO {
    private String buyCode;
    private String buyAction;
    private String actionIp;
    private String actionMessage;
    private Date action_dt;

    public String getBuyCode() {
        return buyCode;
    }

    public void setBuyCode(String buyCode) {
        this.buyCode = buyCode;
    }

    public String getBuyAction() {
        return buyAction;
    }

    public void setBuyAction(String buyAction) {
        this.buyAction = buyAction;
    }

    public String getActionIp() {
        return actionIp;
    }

    public void setActionIp(String actionIp) {
        this.actionIp = actionIp;
    }

    public String getActionMessage() {
        return actionMessage;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
    }

    /**
     * The Date is returned and stored by reference, so changing the object outside this class
     * alters the recorded action time.
     */
    public Date getAction_dt() {
        return action_dt;
    }

    public void setAction_dt(Date action_dt) {
        this.action_dt = action_dt;
    }
}
