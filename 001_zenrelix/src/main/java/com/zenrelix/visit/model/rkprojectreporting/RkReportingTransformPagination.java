package com.zenrelix.visit.model.rkprojectreporting;

import java.util.Date;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkReportingTransformPagination extends Pagination {

    private String menuId;

    private String companyId;

    private String dataType;

    private Date creatorTime;

    private String userId;
}
