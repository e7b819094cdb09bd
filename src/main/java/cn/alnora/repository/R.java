package cn.alnora.repository;

public final class R {
    private R(){}
}
