/*
 * Carries three int values, snum, fnum and resultType, with getters, setters, and equals, hashCode
 * and toString that each take all three into account. Unset fields read as 0, so two fresh
 * instances are equal and share a hash.
 */
package com.zenrelix.contract.model;

public class BaseImportReturnVO {
    private int snum;
    private int fnum;
    private int resultType;

    public int getSnum() {
        return this.snum;
    }

    public int getFnum() {
        return this.fnum;
    }

    public int getResultType() {
        return this.resultType;
    }

    public void setSnum(int snum) {
        this.snum = snum;
    }

    public void setFnum(int fnum) {
        this.fnum = fnum;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseImportReturnVO)) return false;
        BaseImportReturnVO other = (BaseImportReturnVO) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality, so
        // equals gives the same answer whichever side it is called on.
        if (!other.canEqual(this)) return false;
        if (getSnum() != other.getSnum()) return false;
        if (getFnum() != other.getFnum()) return false;
        if (getResultType() != other.getResultType()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BaseImportReturnVO;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with 59, for example snum=1, fnum=2, resultType=0 gives
        // ((1*59+1)*59+2)*59+0 = 208978.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getSnum();
        result = result * PRIME + getFnum();
        result = result * PRIME + getResultType();
        return result;
    }

    @Override
    public String toString() {
        return "BaseImportReturnVO(snum=" + getSnum() + ", fnum=" + getFnum() + ", resultType=" + getResultType() + ")";
    }
}
