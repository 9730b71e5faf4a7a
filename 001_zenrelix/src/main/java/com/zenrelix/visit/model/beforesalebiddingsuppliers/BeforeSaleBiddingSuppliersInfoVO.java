package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import java.util.List;
import java.util.Date;
import lombok.Data;

@Data
public class BeforeSaleBiddingSuppliersInfoVO {

    private String creatorUserId;

    private List<String> creatorTime;

    private String lastModifyUserId;

    private Date lastModifyTime;
}
