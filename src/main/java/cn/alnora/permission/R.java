package cn.alnora.permission;

public final class R {
    private R() {
    }

}
