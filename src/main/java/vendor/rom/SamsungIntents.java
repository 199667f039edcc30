/*
 * Vendor lookup for battery pages that walks config entries 1 to 5 in order and returns the first
 * usable one. Entries 1 to 3 are plain, entry 4 is tagged by whether its target package has a
 * launcher entry, and entry 5 is offered only on a listed device code whose system policy file
 * names a given security policy. The two static helpers supply that last check; overlay and
 * auto-start keep the base behaviour.
 */
package vendor.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SamsungIntents extends BaseRomIntents {

    public SamsungIntents(RomIntentConfig config) {
        super(config);
    }

    /**
     * Reads the policy XML file at a fixed system path and reports true as soon as any matching
     * tag's first child has the wanted text. A missing file, a parse error or no match gives
     * false.
     */
    public static boolean hasChinaNalSecurity() {
        boolean ret = false;
        try {
            File file = new File("/system/csc/others.xml");
            if (file.exists()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(file);
                Element element = document.getDocumentElement();

                // 获取所有名字为 CscFeature_Common_ConfigLocalSecurityPolicy 的标签
                // 返回值为 所有元素 的集合
                NodeList nodeList = element.getElementsByTagName("CscFeature_Common_ConfigLocalSecurityPolicy");

                // 遍历 nodeList
                if (nodeList != null) {
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Node node = nodeList.item(i);
                        // 获取子节点中的文本值
                        node = node.getFirstChild();
                        // A tag with no child (an empty element) has no text to compare and is
                        // skipped.
                        if (node == null) {
                            continue;
                        }

                        String nodeValue = node.getNodeValue();
                        if ("ChinaNalSecurity".equals(nodeValue)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Compares Build.DEVICE with a fixed list of device codes by exact, case-sensitive match;
     * TextUtils.equals also handles a null device without throwing.
     */
    public static boolean isSupportedSamsungDevice() {
        String model = Build.DEVICE;
        String[] names = {"ja3g", "ja3gchnduos", "ja3gduosctc", "jactivelte", "jactivelteatt", "jactivelteskt", "jaltektt", "jaltelgt", "jalteskt", "jflte", "jflteaio", "jflteatt", "jfltecan", "jfltecri", "jfltecsp", "jfltelra", "jflteMetroPCS", "jflterefreshspr", "jfltespr", "jfltetfnatt", "jfltetfntmo", "jfltetmo", "jflteusc", "jfltevzw", "jfltevzwpp", "jftdd", "jfvelte", "jfwifi", "jgedlte", "jsglte", "ks01lte", "ks01ltektt", "ks01ltelgt", "ks01lteskt", "mproject3g", "mprojectlteatt", "mprojectltektt", "mprojectltelgt", "mprojectlteskt", "mprojectqlte", "SC-04E", "serrano3g", "serranods", "serranolte", "serranoltebmc", "serranoltektt", "serranoltekx", "serranoltelra", "serranoltespr", "serranolteusc", "serranoltevzw", "serranove3g", "serranovelte", "serranovolteatt"};
        for (String name : names) {
            if (TextUtils.equals(name, model)) return true;
        }
        return false;
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        RomIntentConfig config = this.config;
        IntentResult result = super.getBatteryIntent(context);
        try {
            Intent intent = config.batteryIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                result.type = 1;
                // Entries 1 to 3 are each passed to setExtra with a null tag before being
                // returned, and type records which one was chosen.
                result.setExtra(intent, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                return result;
            }

            intent = config.batteryIntents.get(2);
            if (RomUtils.isAvailable(context, intent)) {
                result.type = 2;
                result.setExtra(intent, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                return result;
            }

            intent = config.batteryIntents.get(3);
            if (RomUtils.isAvailable(context, intent)) {
                result.type = 3;
                result.setExtra(intent, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                return result;
            }

            intent = config.batteryIntents.get(4);
            if (RomUtils.isAvailable(context, intent)) {
                boolean isSamsungS8 = false;
                if (intent != null) {
                    ComponentName componentName = intent.getComponent();
                    if (componentName != null) {
                        try {
                            String packageName = componentName.getPackageName();
                            // When the target package has no launch intent the first tag is used;
                            // when it has one, or the intent has no component, or this lookup
                            // throws, the second tag is used.
                            isSamsungS8 = context.getPackageManager().getLaunchIntentForPackage(packageName) == null;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                result.type = 4;
                result.setExtra(intent, isSamsungS8 ? "samsung_s8" : "samsung_j5");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                return result;
            }

            // The cheap device-code check runs first, so the policy file is parsed only on listed
            // devices.
            if (SamsungIntents.isSupportedSamsungDevice() && SamsungIntents.hasChinaNalSecurity()) {
                intent = config.batteryIntents.get(5);
                if (RomUtils.isAvailable(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Instead of setExtra, entry 5 is pointed at a settings fragment by name, with
                    // this app's package in the fragment's argument bundle.
                    intent.putExtra(":settings:show_fragment", "SecuritySettings");
                    // A capacity of 1 matches the single key stored.
                    Bundle bundle = new Bundle(1);
                    bundle.putString("package", context.getPackageName());
                    intent.putExtra(":settings:show_fragment_args", bundle);
                    result.type = 5;
                    result.intent = intent;
                    return result;
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        // If no entry applies, the standard request from the base, if found, is returned.
        return result;
    }

}
