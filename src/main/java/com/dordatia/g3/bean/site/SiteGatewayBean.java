/*
 * Holds one gateway record as a tree of plain mutable objects: the gateway's own fields, a list of
 * attached device records each with an optional nested details object, a baud-rate settings object
 * and an attributes object of string maps. Nothing here computes, validates or copies a value;
 * getters return the stored reference or primitive and setters overwrite it. A caller that edits
 * the returned device list or a map therefore edits this bean. All four classes implement
 * Serializable, so the whole tree can go through Java serialization, provided the List and Map
 * implementations stored in it are serializable too.
 */
package com.dordatia.g3.bean.site;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SiteGatewayBean implements Serializable
{
	/**
	 * Fields have package access, so code in this package can read or assign them without the
	 * accessors; until set, references read as null and the int fields as 0.
	 */
	String gatewayLocationId;
	int assetType;
	int status;
	String SN;
	String model;
	String modbusConfig;
	/**
	 * The Date is shared, not copied: calling setTime on a Date passed to setCreatedAt, or on one
	 * returned by getCreatedAt, changes this bean's value as well.
	 */
	Date createdAt;
	Date updateAt;
	Attributes attributes;
	String gatewayName;
	/**
	 * Null until setDevices runs; a null list and an empty list are kept exactly as given, since
	 * nothing here turns one into the other.
	 */
	List<InverterDevice> devices;
	BaudRateConfig baudRateConfig;

	public Attributes getAttributes()
	{
		return attributes;
	}

	public void setAttributes(Attributes attributes)
	{
		this.attributes = attributes;
	}

	public Date getCreatedAt()
	{
		return createdAt;
	}

	public void setCreatedAt(Date createdAt)
	{
		this.createdAt = createdAt;
	}

	public String getGatewayName()
	{
		return gatewayName;
	}

	public void setGatewayName(String gatewayName)
	{
		this.gatewayName = gatewayName;
	}

	public List<InverterDevice> getDevices()
	{
		return devices;
	}

	public void setDevices(List<InverterDevice> devices)
	{
		this.devices = devices;
	}

	public String getGatewayLocationId()
	{
		return gatewayLocationId;
	}

	public void setGatewayLocationId(String gatewayLocationId)
	{
		this.gatewayLocationId = gatewayLocationId;
	}

	public Date getUpdateAt()
	{
		return updateAt;
	}

	public void setUpdateAt(Date updateAt)
	{
		this.updateAt = updateAt;
	}

	public BaudRateConfig getBaudRateConfig()
	{
		return baudRateConfig;
	}

	public void setBaudRateConfig(BaudRateConfig baudRateConfig)
	{
		this.baudRateConfig = baudRateConfig;
	}

	public String getModel()
	{
		return model;
	}

	public void setModel(String model)
	{
		this.model = model;
	}

	public String getModbusConfig()
	{
		return modbusConfig;
	}

	public void setModbusConfig(String modbusConfig)
	{
		this.modbusConfig = modbusConfig;
	}

	/**
	 * Under the JavaBeans Introspector rule, a name whose first two letters are capitals is not
	 * lower-cased, so this accessor pair yields a property named SN rather than sN.
	 */
	public String getSN()
	{
		return SN;
	}

	public void setSN(String SN)
	{
		this.SN = SN;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getAssetType()
	{
		return assetType;
	}

	public void setAssetType(int assetType)
	{
		this.assetType = assetType;
	}

	/**
	 * Holds three numeric settings with no range checks; any int or double, including 0 or a
	 * negative value, is stored unchanged.
	 */
	public static class BaudRateConfig implements Serializable
	{
		int baudRate;
		double checkType;
		double endLocation;

		public int getBaudRate()
		{
			return baudRate;
		}

		public void setBaudRate(int baudRate)
		{
			this.baudRate = baudRate;
		}

		public double getCheckType()
		{
			return checkType;
		}

		public void setCheckType(double checkType)
		{
			this.checkType = checkType;
		}

		public double getEndLocation()
		{
			return endLocation;
		}

		public void setEndLocation(double endLocation)
		{
			this.endLocation = endLocation;
		}

	}

	/**
	 * One entry of the gateway's device list. Its model, sn, assetType, gatewayLocationId and
	 * status are fields of its own, so changing the gateway's fields of the same names never
	 * updates them.
	 */
	public static class InverterDevice implements Serializable
	{

		String id;
		String model;
		int modbusId;
		String assetAlias;
		int assetType;
		String gatewayLocationId;
		String sn;
		int status;
		Date createdAt;
		String siteId;
		String versionNumber;
		public String getVersionNumber()
		{
			return versionNumber;
		}

		public void setVersionNumber(String versionNumber)
		{
			this.versionNumber = versionNumber;
		}

		public boolean isHasEvent()
		{
			return hasEvent;
		}

		public void setHasEvent(boolean hasEvent)
		{
			this.hasEvent = hasEvent;
		}

		/**
		 * Both flags default to false, so a device whose flags were never set reads as having no
		 * event and not connected.
		 */
		boolean hasEvent;
		boolean connected;
		BasicInformations basicInformations;

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public String getModel()
		{
			return model;
		}

		public void setModel(String model)
		{
			this.model = model;
		}

		public int getModbusId()
		{
			return modbusId;
		}

		public void setModbusId(int modbusId)
		{
			this.modbusId = modbusId;
		}

		public String getAssetAlias()
		{
			return assetAlias;
		}

		public void setAssetAlias(String assetAlias)
		{
			this.assetAlias = assetAlias;
		}

		public int getAssetType()
		{
			return assetType;
		}

		public void setAssetType(int assetType)
		{
			this.assetType = assetType;
		}

		public String getGatewayLocationId()
		{
			return gatewayLocationId;
		}

		public void setGatewayLocationId(String gatewayLocationId)
		{
			this.gatewayLocationId = gatewayLocationId;
		}

		public String getSn()
		{
			return sn;
		}

		public void setSn(String sn)
		{
			this.sn = sn;
		}

		public int getStatus()
		{
			return status;
		}

		public void setStatus(int status)
		{
			this.status = status;
		}

		public Date getCreatedAt()
		{
			return createdAt;
		}

		public void setCreatedAt(Date createdAt)
		{
			this.createdAt = createdAt;
		}

		public String getSiteId()
		{
			return siteId;
		}

		public void setSiteId(String siteId)
		{
			this.siteId = siteId;
		}

		public boolean isConnected()
		{
			return connected;
		}

		public void setConnected(boolean connected)
		{
			this.connected = connected;
		}

		public BasicInformations getBasicInformations()
		{
			return basicInformations;
		}

		public void setBasicInformations(BasicInformations basicInformations)
		{
			this.basicInformations = basicInformations;
		}

		/**
		 * Its model and sn are held apart from the enclosing device's model and sn; the whole
		 * object is null until setBasicInformations runs, so check it before reading its fields.
		 */
		public static class BasicInformations implements Serializable
		{

			String slave_ctrl_software_version;
			String model;
			String sn;
			String master_ctrl_software_version;

			public String getSlave_ctrl_software_version()
			{
				return slave_ctrl_software_version;
			}

			public void setSlave_ctrl_software_version(String slave_ctrl_software_version)
			{
				this.slave_ctrl_software_version = slave_ctrl_software_version;
			}

			public String getModel()
			{
				return model;
			}

			public void setModel(String model)
			{
				this.model = model;
			}

			public String getSn()
			{
				return sn;
			}

			public void setSn(String sn)
			{
				this.sn = sn;
			}

			public String getMaster_ctrl_software_version()
			{
				return master_ctrl_software_version;
			}

			public void setMaster_ctrl_software_version(String master_ctrl_software_version)
			{
				this.master_ctrl_software_version = master_ctrl_software_version;
			}

		}

	}

	/**
	 * Both maps are stored and returned by reference, so entries put into the map from getInterval
	 * land in this bean; either map is null until its setter runs.
	 */
	public static class Attributes implements Serializable
	{
		Map<String, String> applicationVersion;
		Map<String, String> interval;

		public Map<String, String> getApplicationVersion()
		{
			return applicationVersion;
		}

		public void setApplicationVersion(Map<String, String> applicationVersion)
		{
			this.applicationVersion = applicationVersion;
		}

		public Map<String, String> getInterval()
		{
			return interval;
		}

		public void setInterval(Map<String, String> interval)
		{
			this.interval = interval;
		}

	}

}
