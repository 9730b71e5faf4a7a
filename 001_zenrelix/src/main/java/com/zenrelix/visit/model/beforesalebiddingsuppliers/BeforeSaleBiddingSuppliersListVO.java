package com.zenrelix.visit.model.beforesalebiddingsuppliers;

import lombok.Data;

@Data
public class BeforeSaleBiddingSuppliersListVO {
}
