/*
 * Lists the languages that have a flag icon, with each constant holding the drawable resource id
 * of its flag. Nothing here ties a constant to a locale code.
 */
package app.alert

import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * The DrawableRes annotation lets lint check that flagRes is used only where a drawable id is
 * expected.
 */
enum class LanguageFlag(
    @androidx.annotation.DrawableRes val flagRes: Int
) {
    EN(R.drawable.icon_flag_en),
    FR(R.drawable.icon_flag_fr),
    ES(R.drawable.icon_flag_es),
    PT(R.drawable.icon_flag_pt),
    AR(R.drawable.icon_flag_ar),
    ZH_RTW(R.drawable.icon_flag_zh_tw),
    ZH_RCN(R.drawable.icon_flag_zh_cn),
    RU(R.drawable.icon_flag_ru),
    FA(R.drawable.icon_flag_fa),
    TH(R.drawable.icon_flag_th),
    IT(R.drawable.icon_flag_it),
    VI(R.drawable.icon_flag_vi),
    NL(R.drawable.icon_flag_nl),
    DE(R.drawable.icon_flag_de),
    KO(R.drawable.icon_flag_ko),
    JA(R.drawable.icon_flag_ja),
    TR(R.drawable.icon_flag_tr),
    IN_RID(R.drawable.icon_flag_in_id),
    MS(R.drawable.icon_flag_ms),
    HI(R.drawable.icon_flag_hi),
    BN_RBD(R.drawable.icon_flag_bn_bd)
}
