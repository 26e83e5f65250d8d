/*
 * Holds a summary of one site: counts and energy, power and income figures at the top level, then
 * a nested site-information object with location, ownership, tariff, subsidy and contact fields,
 * which in turn holds a latitude/longitude pair. Every member is a private field with a plain
 * getter and setter, and nothing is computed, so figures such as the online counts are only what a
 * caller stored. None of these classes implements Serializable, unlike the gateway bean in the
 * same package.
 */
package com.dordatia.g3.bean.site;

import java.util.Date;

public class SiteInfoBean
{
	private SiteInformation siteInformation;
	/**
	 * No check ties this count to devices: if a caller sets devices to 3 and onlineInveterNumber
	 * to 5, both come back unchanged.
	 */
	private int onlineInveterNumber;
	private int onlineGatewayNumber;
	/**
	 * A float keeps about seven significant digits; a value of 12345678.9 is stored as 12345679,
	 * so large cumulative figures lose their fractional part.
	 */
	private float etoday;
	private int devices;
	/**
	 * SiteInformation has its own currentPower and etoday; these are separate fields, and setting
	 * one pair leaves the other as it was.
	 */
	private float currentPower;
	private float currentMaxPower;
	private int gateways;
	private float maxEtoday;
	private float totalIncome;
	/**
	 * No conversion between totalIncome and totalIncomeUSD happens here; each holds exactly what
	 * its setter received, and 0.0 until then.
	 */
	private float totalIncomeUSD;

	public float getTotalIncomeUSD()
	{
		return totalIncomeUSD;
	}

	public void setTotalIncomeUSD(float totalIncomeUSD)
	{
		this.totalIncomeUSD = totalIncomeUSD;
	}

	public float getTotalIncome()
	{
		return totalIncome;
	}

	public void setTotalIncome(float totalIncome)
	{
		this.totalIncome = totalIncome;
	}

	public int getGateways()
	{
		return gateways;
	}

	public void setGateways(int gateways)
	{
		this.gateways = gateways;
	}

	public float getCurrentPower()
	{
		return currentPower;
	}

	public void setCurrentPower(float currentPower)
	{
		this.currentPower = currentPower;
	}

	public float getCurrentMaxPower()
	{
		return currentMaxPower;
	}

	public void setCurrentMaxPower(float currentMaxPower)
	{
		this.currentMaxPower = currentMaxPower;
	}

	public int getDevices()
	{
		return devices;
	}

	public void setDevices(int devices)
	{
		this.devices = devices;
	}

	public float getMaxEtoday()
	{
		return maxEtoday;
	}

	public void setMaxEtoday(float maxEtoday)
	{
		this.maxEtoday = maxEtoday;
	}

	public SiteInformation getSiteInformation()
	{
		return siteInformation;
	}

	public void setSiteInformation(SiteInformation siteInformation)
	{
		this.siteInformation = siteInformation;
	}

	public int getOnlineInveterNumber()
	{
		return onlineInveterNumber;
	}

	public void setOnlineInveterNumber(int onlineInveterNumber)
	{
		this.onlineInveterNumber = onlineInveterNumber;
	}

	public float getEtoday()
	{
		return etoday;
	}

	public void setEtoday(float etoday)
	{
		this.etoday = etoday;
	}

	
	public int getOnlineGatewayNumber()
	{
		return onlineGatewayNumber;
	}

	public void setOnlineGatewayNumber(int onlineGatewayNumber)
	{
		this.onlineGatewayNumber = onlineGatewayNumber;
	}

	/**
	 * Both coordinates default to 0.0, so a LatitudeLongitude created but never filled reads as 0,
	 * 0 rather than as absent.
	 */
	public static class LatitudeLongitude
	{
		private double latitude;
		private double longitude;

		public void setLatitude(double latitude)
		{
			this.latitude = latitude;
		}

		public double getLatitude()
		{
			return latitude;
		}

		public void setLongitude(double longitude)
		{
			this.longitude = longitude;
		}

		public double getLongitude()
		{
			return longitude;
		}
	}

	public static class SiteInformation
	{

		/**
		 * Null until setLatitudeLongitude runs, so getLatitudeLongitude().getLatitude() throws
		 * NullPointerException on a site whose location was never set.
		 */
		private LatitudeLongitude latitudeLongitude;
		private String id;
		private int siteStatus;

		private String siteName;

		private String customerAdminId;

		private String customerId;

		private String endUserId;

		private int siteType;

		private int gridType;

		private String country;

		private String province;

		private String city;

		private String area;

		private String address;

		/**
		 * installedCapacity is an int while kwp further down is a float; the class does not relate
		 * the two, so each must be set on its own.
		 */
		private int installedCapacity;

		private double electricityPrice;

		/**
		 * Each subsidy amount sits beside a years field of the same level (country, province,
		 * city, area); the class keeps them only side by side and never combines them with
		 * electricityPrice or constructionCosts.
		 */
		private double subsidyCountry;

		private int subsidyYearsCountry;

		private double subsidyProvince;

		private int subsidyYearsProvince;

		private double subsidyCity;

		private int subsidyYearsCity;

		private double subsidyArea;

		/**
		 * Typed double, while the other subsidy-years fields are int, so a value such as 2.5 is
		 * kept whole here.
		 */
		private double subsidyYearsArea;

		private double constructionCosts;

		private double subsidyConstruction;

		private String contactMobile;

		private String houseHoldName;

		private String houseHoldMobile;

		/**
		 * Stored as free text; no method here reads it, so createdAt and updatedAt are not
		 * adjusted by it.
		 */
		private String timeZone;

		/**
		 * Both Dates are held by reference; changing a Date after passing it in, or one obtained
		 * from its getter, alters this record.
		 */
		private Date createdAt;

		private Date updatedAt;

		private float kwp;
		private float currentPower;
		private float etoday;
		/**
		 * Kept beside siteStatus with no link between them: setSiteStatus does not refresh this
		 * text, so the two match only if a caller sets both.
		 */
		private String siteStatusDescription;

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public int getSiteStatus()
		{
			return siteStatus;
		}

		public void setSiteStatus(int siteStatus)
		{
			this.siteStatus = siteStatus;
		}

		public String getSiteName()
		{
			return siteName;
		}

		public void setSiteName(String siteName)
		{
			this.siteName = siteName;
		}

		public String getCustomerAdminId()
		{
			return customerAdminId;
		}

		public void setCustomerAdminId(String customerAdminId)
		{
			this.customerAdminId = customerAdminId;
		}

		public String getCustomerId()
		{
			return customerId;
		}

		public void setCustomerId(String customerId)
		{
			this.customerId = customerId;
		}

		public String getEndUserId()
		{
			return endUserId;
		}

		public void setEndUserId(String endUserId)
		{
			this.endUserId = endUserId;
		}

		public int getSiteType()
		{
			return siteType;
		}

		public void setSiteType(int siteType)
		{
			this.siteType = siteType;
		}

		public int getGridType()
		{
			return gridType;
		}

		public void setGridType(int gridType)
		{
			this.gridType = gridType;
		}

		public String getCountry()
		{
			return country;
		}

		public void setCountry(String country)
		{
			this.country = country;
		}

		public String getProvince()
		{
			return province;
		}

		public void setProvince(String province)
		{
			this.province = province;
		}

		public String getCity()
		{
			return city;
		}

		public void setCity(String city)
		{
			this.city = city;
		}

		public String getArea()
		{
			return area;
		}

		public void setArea(String area)
		{
			this.area = area;
		}

		public String getAddress()
		{
			return address;
		}

		public void setAddress(String address)
		{
			this.address = address;
		}

		public LatitudeLongitude getLatitudeLongitude()
		{
			return latitudeLongitude;
		}

		public void setLatitudeLongitude(LatitudeLongitude latitudeLongitude)
		{
			this.latitudeLongitude = latitudeLongitude;
		}

		public int getInstalledCapacity()
		{
			return installedCapacity;
		}

		public void setInstalledCapacity(int installedCapacity)
		{
			this.installedCapacity = installedCapacity;
		}

		public double getElectricityPrice()
		{
			return electricityPrice;
		}

		public void setElectricityPrice(double electricityPrice)
		{
			this.electricityPrice = electricityPrice;
		}

		public double getSubsidyCountry()
		{
			return subsidyCountry;
		}

		public void setSubsidyCountry(double subsidyCountry)
		{
			this.subsidyCountry = subsidyCountry;
		}

		public int getSubsidyYearsCountry()
		{
			return subsidyYearsCountry;
		}

		public void setSubsidyYearsCountry(int subsidyYearsCountry)
		{
			this.subsidyYearsCountry = subsidyYearsCountry;
		}

		public double getSubsidyProvince()
		{
			return subsidyProvince;
		}

		public void setSubsidyProvince(double subsidyProvince)
		{
			this.subsidyProvince = subsidyProvince;
		}

		public int getSubsidyYearsProvince()
		{
			return subsidyYearsProvince;
		}

		public void setSubsidyYearsProvince(int subsidyYearsProvince)
		{
			this.subsidyYearsProvince = subsidyYearsProvince;
		}

		public double getSubsidyCity()
		{
			return subsidyCity;
		}

		public void setSubsidyCity(double subsidyCity)
		{
			this.subsidyCity = subsidyCity;
		}

		public int getSubsidyYearsCity()
		{
			return subsidyYearsCity;
		}

		public void setSubsidyYearsCity(int subsidyYearsCity)
		{
			this.subsidyYearsCity = subsidyYearsCity;
		}

		public double getSubsidyArea()
		{
			return subsidyArea;
		}

		public void setSubsidyArea(double subsidyArea)
		{
			this.subsidyArea = subsidyArea;
		}

		public double getSubsidyYearsArea()
		{
			return subsidyYearsArea;
		}

		public void setSubsidyYearsArea(double subsidyYearsArea)
		{
			this.subsidyYearsArea = subsidyYearsArea;
		}

		public double getConstructionCosts()
		{
			return constructionCosts;
		}

		public void setConstructionCosts(double constructionCosts)
		{
			this.constructionCosts = constructionCosts;
		}

		public double getSubsidyConstruction()
		{
			return subsidyConstruction;
		}

		public void setSubsidyConstruction(double subsidyConstruction)
		{
			this.subsidyConstruction = subsidyConstruction;
		}

		public String getContactMobile()
		{
			return contactMobile;
		}

		public void setContactMobile(String contactMobile)
		{
			this.contactMobile = contactMobile;
		}

		public String getHouseHoldName()
		{
			return houseHoldName;
		}

		public void setHouseHoldName(String houseHoldName)
		{
			this.houseHoldName = houseHoldName;
		}

		public String getHouseHoldMobile()
		{
			return houseHoldMobile;
		}

		public void setHouseHoldMobile(String houseHoldMobile)
		{
			this.houseHoldMobile = houseHoldMobile;
		}

		public String getTimeZone()
		{
			return timeZone;
		}

		public void setTimeZone(String timeZone)
		{
			this.timeZone = timeZone;
		}

		public Date getCreatedAt()
		{
			return createdAt;
		}

		public void setCreatedAt(Date createdAt)
		{
			this.createdAt = createdAt;
		}

		public Date getUpdatedAt()
		{
			return updatedAt;
		}

		public void setUpdatedAt(Date updatedAt)
		{
			this.updatedAt = updatedAt;
		}

		public float getKwp()
		{
			return kwp;
		}

		public void setKwp(float kwp)
		{
			this.kwp = kwp;
		}

		public float getCurrentPower()
		{
			return currentPower;
		}

		public void setCurrentPower(float currentPower)
		{
			this.currentPower = currentPower;
		}

		/**
		 * Returns this nested object's etoday, not the top-level SiteInfoBean.getEtoday value; the
		 * two are read from different objects and can differ.
		 */
		public float getEtoday()
		{
			return etoday;
		}

		public void setEtoday(float etoday)
		{
			this.etoday = etoday;
		}

		public String getSiteStatusDescription()
		{
			return siteStatusDescription;
		}

		public void setSiteStatusDescription(String siteStatusDescription)
		{
			this.siteStatusDescription = siteStatusDescription;
		}
	}

}
