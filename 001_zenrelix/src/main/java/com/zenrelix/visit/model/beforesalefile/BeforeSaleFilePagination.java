package com.zenrelix.visit.model.beforesalefile;

import java.util.List;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class BeforeSaleFilePagination extends Pagination {

    private String menuId;

    private String fileName;

    private String fileVersion;

    private String fileType;

    private List<String> creatorTime;

    private String companyName;
}
