package com.zenrelix.visit.model.beforesalefile;

import lombok.Data;

@Data
public class BeforeSaleFileUpForm {
}
