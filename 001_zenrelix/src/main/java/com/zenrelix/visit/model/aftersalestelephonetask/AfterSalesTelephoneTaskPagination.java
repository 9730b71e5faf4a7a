package com.zenrelix.visit.model.aftersalestelephonetask;

import java.util.List;
import java.util.Date;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesTelephoneTaskPagination extends Pagination {

    private String menuId;

    private Long creatorTime;

    private String companyId;

    private String name;

    private String type;

    private String templateType;

    private String templateId;

    private List<String> executionStartTime;

    private List<String> executionTime;

    private List<String> executionEndTime;
}
