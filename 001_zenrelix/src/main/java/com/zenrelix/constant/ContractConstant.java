/*
 * Holds a lookup table from contract type id to the short prefix used for that contract type.
 */
package com.zenrelix.constant;

import java.util.HashMap;
import java.util.Map;

public class ContractConstant {
    //合同类型前缀
    public static Map<String,String> contractTypeBillPre = new HashMap<>();
    static{
        // The map is a public HashMap filled once when the class loads. Calling get with an id
        // that is not listed returns null.
        contractTypeBillPre.put("636567520685427789","SZH");
        contractTypeBillPre.put("636567641061952537","QTFW");//其他服务
        contractTypeBillPre.put("636567460438445122","RJWH");//软件维护
        contractTypeBillPre.put("636567337973156911","RJXS");//软件销售
        contractTypeBillPre.put("636567576792632356","YJXS");//硬件销售
    }
}
