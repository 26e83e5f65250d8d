/*
 * Presenter for the bank link setting detail list that sends Modbus holding-register reads over a
 * Connecter and turns hex register values into display text. onCheckTypeValue picks a decoding by
 * the regFormat code: scaled numbers with optional units, raw hex, two timestamp layouts, enum
 * names or ASCII text.
 */
package com.dordatia.operator.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dordatia.operator.base.BasePresenter;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.NumberHandle;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;
import com.dordatia.operator.view.BankLinkSettingDetailListView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Bank link setting Detail list
 */
public class BankLinkSettingDetailListPresenter extends BasePresenter<BankLinkSettingDetailListView> {
    private NumberHandle numberHandle;
    public BankLinkSettingDetailListPresenter(Context context) {
        super(context);
        numberHandle = new NumberHandle();
    }

    @Override
    public void attachView(BankLinkSettingDetailListView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void onSendCommand(Connecter connecter, int regAddr, int length) {
        // The address becomes a two-element list for the command builder, and length is halved to
        // give the register count, so a length of 8 asks for 4.
        byte[] send  = ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(regAddr, 2), length / 2);
        LinkitCommand linkitCommand = new LinkitCommand(send);
        connecter.sendCommand(linkitCommand);
        // The view is told right after the command is handed to the Connecter, not when a reply
        // arrives.
        getMvpView().onSendCommand();
    }

    /**
     * regVal is a hex string; regFormat must not be null, because a switch on a null String throws
     * NullPointerException, and unknown codes give an empty string.
     */
    public String onCheckTypeValue(String regFormat, String regVal, double regRatio, String regUnits, List<RegisterBean.EnumValue> enumValues) {
        String _value = regVal;
        switch (regFormat) {
            case "1": // scaled value
                int precision = numberHandle.getPrecisionByOtherNumber(regRatio);
                // Parsed as plain base-16, so "00C8" is 200 and, with regRatio 0.1, the product is
                // 20 before it is printed with the precision derived from the ratio; eight F
                // digits overflow int and throw NumberFormatException.
                int dec = Integer.valueOf(regVal, 16);
                if (dec != 0) {
                    // Building both BigDecimals from their decimal strings keeps a ratio such as
                    // 0.1 exact during the multiplication; only the final floatValue rounds.
                    BigDecimal b1 = new BigDecimal(Float.toString(dec));
                    BigDecimal b2 = new BigDecimal(Double.toString(regRatio));
                    _value = String.format("%." + precision + "f", b1.multiply(b2).floatValue());
                } else {
                    _value = String.format("%." + precision + "f", 0f);
                }
                // Units are appended with no space, and skipped when empty or the literal N/A
                // after trimming.
                if (!TextUtils.isEmpty(regUnits) && !"N/A".equals(regUnits.trim())) {
                    _value = String.format("%s%s", _value, regUnits);
                }

                break;
            case "2": // scaled value
                // Same as format 1 except the hex string goes through CommApi.getIntByHexstr
                // instead of Integer.valueOf.
                dec = CommApi.getIntByHexstr(regVal);
                precision = numberHandle.getPrecisionByOtherNumber(regRatio);
                if (dec != 0) {
                    BigDecimal b1 = new BigDecimal(Float.toString(dec));
                    BigDecimal b2 = new BigDecimal(Double.toString(regRatio));
                    _value = String.format("%." + precision + "f", b1.multiply(b2).floatValue());
                } else {
                    _value = String.format("%." + precision + "f", 0f);
                }
                if (!TextUtils.isEmpty(regUnits) && !"N/A".equals(regUnits.trim())) {
                    _value = String.format("%s%s", _value, regUnits);
                }
                break;
            case "3": // raw value
                break;
            case "4": // time
                // Splits the first 14 characters into groups of 4, 2, 2, 2, 2 and 2 joined by
                // dashes, a space and colons, keeping the digits as given; a shorter string throws
                // StringIndexOutOfBoundsException.
                _value = regVal.substring(0, 4) + "-"
                        + regVal.substring(4, 6) + "-"
                        + regVal.substring(6, 8) + " "
                        + regVal.substring(8, 10) + ":"
                        + regVal.substring(10, 12) + ":"
                        + regVal.substring(12, 14);
                break;
            case "5": // enum
                //获取实际值
                _value = String.valueOf(Integer.parseInt(regVal, 16));
                //获取对应的状态
                if (enumValues == null || enumValues.size() == 0) {
                    // With no enum table the raw hex is returned rather than its decimal form.
                    _value = regVal;
                    break;
                }
                boolean setSuccess = false;
                for (RegisterBean.EnumValue e : enumValues) {
                    String _enumvalue = e.getValue();
                    String _enumname = e.getName();
                    // Compares the decimal form, so "000A" matches an enum value of "10"; the loop
                    // does not stop early, so the last matching entry wins.
                    if (_enumvalue != null && _enumvalue.equals(_value)) {
                        _value = _enumname;
                        setSuccess = true;
                    }
                }
                if (!setSuccess) {
                    _value = "";
                }
                break;
            case "7": // ascii
                // Hex pairs become bytes, which are decoded with the platform default charset.
                _value = new String(CommApi.hexStrtoBytes(regVal));
                break;
            case "9": // time, hex fields
                // Each field is read as hex and printed in decimal without zero padding, so "0C"
                // becomes 12 and "05" becomes 5.
                _value = Integer.valueOf(regVal.substring(0, 4), 16).intValue() + "-"
                        + Integer.valueOf(regVal.substring(4, 6), 16).intValue() + "-"
                        + Integer.valueOf(regVal.substring(6, 8), 16).intValue() + " "
                        + Integer.valueOf(regVal.substring(8, 10), 16).intValue() + ":"
                        + Integer.valueOf(regVal.substring(10, 12), 16).intValue() + ":"
                        + Integer.valueOf(regVal.substring(12, 14), 16).intValue();
                break;
            default:
                _value = "";
                break;
        }
        return _value;
    }

}
