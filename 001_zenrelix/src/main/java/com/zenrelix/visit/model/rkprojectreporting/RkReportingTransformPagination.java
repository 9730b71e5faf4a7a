package com.zenrelix.visit.model.rkprojectreporting;

import java.util.List;
import java.util.Date;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkReportingTransformPagination extends Pagination {

    private String menuId;

    private String companyId;

    private String dataType;

    private List<Long> creatorTime;

    private String userId;
}
