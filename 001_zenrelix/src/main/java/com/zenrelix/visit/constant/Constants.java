/*
 * String constants: the visit-to-leader message template code and the literal `qrcode`.
 */
package com.zenrelix.visit.constant;

public class Constants {
    public static final String VISIT_PUSH_TO_LEADER_MESSAGE_TEMPLATECODE = "visitFollowUpToNoticeLeaderTemplate";
    public static final String QR_CODE = "qrcode";

}
