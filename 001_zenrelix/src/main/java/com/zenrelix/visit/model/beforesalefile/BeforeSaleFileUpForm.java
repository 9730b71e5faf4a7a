package com.zenrelix.visit.model.beforesalefile;

import java.util.Date;
import lombok.Data;

@Data
public class BeforeSaleFileUpForm {

    private String id;

    private String fileName;

    private String fileVersion;

    private String fileType;

    private Date creatorTime;

    private String companyName;

    private String creatorUserId;

    private String associationProduct;

    private String filePath;

    private String description;

    private String secondFilePath;
}
