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

    private String id;

    private String description;

    private Integer enabledMark;

    private String deleteUserId;

    private Date deleteTime;

    private String supplierName;

    private String ncCode;

    private String companyId;
}
