package com.dordatia.operator.smart_link.data.handle

import com.dordatia.operator.bean.protocol.RegisterBean
import java.text.ParseException

/**
 * 寄存器格式化操作接口
 * */
interface IHandleRegister {
    //格式化寄存器数据
    fun formatRegister(register: RegisterBean): Boolean
    //按寄存器格式化值到相应的数据类型中
    @Throws(ParseException::class)
    fun <T> formatValueByRegister(register: RegisterBean, value: T): String
    //根据给定的数据类型，检测此次给定的值是正确的
    fun isCorrectValue(value:String?, registerBean: RegisterBean):Boolean
    //将值字符串转换为寄存器数组
    fun valueStrToRegisterArray(value: String?, registerArray: List<RegisterBean>):List<RegisterBean>?
    //获取模板分类list
    fun getRegisterGroupList(registerArray: List<RegisterBean>): List<List<RegisterBean>>
}
