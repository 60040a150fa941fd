package com.weltalin.wwatch.service

// 프로모션 코드 컨트롤러
object ControllerPromotionCode {
    /**
     * The stored strings include their double quotes, so the input must be compared with the
     * quotes kept.
     */
    private val codeInUse = "\"Promotion code is used\""
    private val codeExport = "\"export\""
    private val codeWebBrowser = "\"webbrowser\""

    // 사용 불가 프로모션 코드 체크
    fun checkIsUnusable(promotionCode: String): Boolean {
        // An empty code counts as unusable, the same as a code marked as used.
        return promotionCode == "" || promotionCode == codeInUse
    }

    // 다른 어플리케이션 전용 코드 체크
    fun checkIsExport(promotionCode: String): Boolean {
        // Web browser codes are one kind of export code, so checkIsExport is also true for them.
        return promotionCode == codeExport || checkIsWebBrowser(promotionCode)
    }

    // 웹 브라우저 접근 전용 코드 체크
    fun checkIsWebBrowser(promotionCode: String): Boolean {
        return promotionCode == codeWebBrowser
    }
}
