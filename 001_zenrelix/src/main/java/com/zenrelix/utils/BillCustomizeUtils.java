/*
 * Produces a contract number of the form yyyy-MM-<bill number>, taking the next bill number for
 * the rule miJianContractApply from BaseDataUtil.
 */
package com.zenrelix.utils;

import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.context.SpringContext;
import com.zenrelix.system.permission.util.BaseDataUtil;

public class BillCustomizeUtils {
    /***
     * @Description: 合同号生成,规则:年月-单据编号
     * @return: 合同号
     */
    public static String getMJContractBill() throws DataException {
        // Fetched by bean name from SpringContext because the method is static and has no injected
        // fields.
        BaseDataUtil baseDataUtil = (BaseDataUtil) SpringContext.getBean("baseDataUtil");
        String billBb = baseDataUtil.getBillNumber("miJianContractApply", false);
        String date = DateUtil.dateNow("yyyy-MM");
        String billNo = date + "-" + billBb;
        return billNo;
    }
}
