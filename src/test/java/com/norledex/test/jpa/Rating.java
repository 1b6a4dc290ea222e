/*
 * JPA entity with an id in RATING_ID, a name, and effective and expiry timestamps, built on the
 * audit and soft-delete base entity and marked expirable. Its nested JpaConfig builds a Hibernate
 * entity manager factory over an in-memory H2 database, scanning this package for entities and
 * creating the schema at startup.
 */
package com.norledex.test.jpa;

import com.norledex.rre.rrecommon.data.BaseAuditWithSoftDeleteEntity;
import com.norledex.rre.rrecommon.data.IExpirableEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

@Entity
public class Rating extends BaseAuditWithSoftDeleteEntity implements IExpirableEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "RATING_ID")
	private Long ratingId;

	@Column(name = "RATING_NAME")
	private String ratingName;

	/**
	 * TIMESTAMP keeps both date and time of day in the column.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "EFFECTIVE_DATE")
	private Date effectiveDate;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "EXPIRY_DATE")
	private Date expiryDate;

	public Rating() {
	}

	/**
	 * The primitive id is boxed into the Long field; there is no id setter, so only this
	 * constructor or JPA sets it.
	 */
	public Rating(long pRatingId, String pRatingName) {
		ratingId = pRatingId;
		ratingName = pRatingName;
	}

	public Long getRatingId() {
		return ratingId;
	}

	public String getRatingName() {
		return ratingName;
	}

	public void setRatingName(String pRatingName) {
		ratingName = pRatingName;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date pEffectiveDate) {
		effectiveDate = pEffectiveDate;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date pExpiryDate) {
		expiryDate = pExpiryDate;
	}

	/** Hibernate on an in-memory H2 database, one per context. */
	@Configuration
	public static class JpaConfig {
		@Bean
		public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
			LocalContainerEntityManagerFactoryBean lFactory = new LocalContainerEntityManagerFactoryBean();
			// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections while the
			// JVM runs.
			lFactory.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:rating;DB_CLOSE_DELAY=-1"));
			// Every @Entity class in this package is picked up, not only Rating.
			lFactory.setPackagesToScan(Rating.class.getPackage().getName());
			lFactory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
			// "create" drops and recreates the tables when the factory starts, so no rows survive
			// from an earlier context.
			lFactory.getJpaPropertyMap().put("hibernate.hbm2ddl.auto", "create");
			return lFactory;
		}
	}
}
